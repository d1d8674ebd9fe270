package com.ralroza.alarmclock.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralroza.alarmclock.R;

import app.binding.PremiumActivityBinding;
import billing.BillingHelper;

/**
 * The premium offer. Start free trial asks the billing service to buy premium; the screen closes
 * once paid, and stays (free) otherwise. Close returns to the caller.
 */
public class PremiumActivity extends AppCompatActivity {
    public PremiumActivityBinding binding;
    public BillingHelper billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PremiumActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        billingHelper = new BillingHelper(this);
        binding.btnClose.setOnClickListener(v -> finish());
        binding.btnStartFreeTrial.setOnClickListener(v -> billingHelper.purchase(paid -> {
            if (paid) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, R.string.premium_not_purchased, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onDestroy() {
        billingHelper.destroy();
        super.onDestroy();
    }
}
