/*
 * Gives typed access to the six child views of the activity_app_selector layout and its
 * ConstraintLayout root. inflate creates the layout and hands its root to bind. bind finds each
 * child by resource ID and constructs the binding only when all six are present; otherwise it
 * throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralroza.alarmclock.R;
import com.ralroza.alarmclock.ads.BannerAds;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class AppSelectorBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BannerAds bannerAds;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final TextView emptyContent;

    @NonNull
    public final TextInputEditText etSearch;

    /**
     * From R.id.progress_bar. It is a CircularProgressIndicator, so the layout must declare that
     * class or a subclass under this ID.
     */
    @NonNull
    public final CircularProgressIndicator progressBar;

    /**
     * From R.id.recycler_view. bind supplies only the view; no adapter or layout manager is set
     * here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public AppSelectorBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull BannerAds bannerAds,
        @NonNull ImageButton btnClose,
        @NonNull TextView emptyContent,
        @NonNull TextInputEditText etSearch,
        @NonNull CircularProgressIndicator progressBar,
        @NonNull RecyclerView recyclerView)
    {
        this.rootView = rootView;
        this.bannerAds = bannerAds;
        this.btnClose = btnClose;
        this.emptyContent = emptyContent;
        this.etSearch = etSearch;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static AppSelectorBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Same as passing a null parent with no attachment, which leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSelectorBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent)
    {
        // Inflates without attaching even when asked, because inflation with attachment returns
        // the parent, and bind must search the inflated root.
        View root = inflater.inflate(R.layout.activity_app_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppSelectorBinding bind(@NonNull View rootView)
    {
        // id keeps the last ID tried. A break out of the labeled block leaves it pointing at the
        // missing view, which the code after the block reports.
        int id;
        missingId:
        {
            id = R.id.banner_ads;
            // Lookups run from banner_ads to recycler_view in field order. A layout missing both
            // btn_close and et_search therefore reports btn_close.
            BannerAds bannerAds = ViewBindings.findChildViewById(rootView, id);
            if (bannerAds == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.empty_content;
            TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
            if (emptyContent == null) {
                break missingId;
            }

            id = R.id.et_search;
            TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed. A non-ConstraintLayout root
            // throws ClassCastException at this point.
            return new AppSelectorBinding((ConstraintLayout) rootView, bannerAds, btnClose,
                emptyContent, etSearch, progressBar, recyclerView);
        }
        // Yields a name like package:id/recycler_view, so the message is readable instead of a
        // bare number.
        String missingId = rootView.getResources()
                                   .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " .concat(missingId));
    }
}
