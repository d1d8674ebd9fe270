/*
 * Decodes PDF417 barcodes through ZXing's detector and scanning decoder, behind ZXing's Reader
 * interface. decodeAll runs detection once and then decodes each symbol it finds. Each symbol
 * becomes a Result with its text, raw bytes, points, error-correction level and, when present, a
 * Pdf417ResultMetadata. The width helpers bound the codeword width from the detected points for
 * the decoder. decode asks for a single symbol and returns the first result.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader {

    /**
     * A zero-length array used as the toArray type argument; an empty result list returns it
     * unchanged, and it holds nothing to share.
     */
    public static final Result[] EMPTY_RESULTS = new Result[0];

    public static Result[] decodeAll(BinaryBitmap image,
                                     Map hints, 
                                     boolean multiple)
        throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<Result>();
        // Each entry of getPoints is one symbol's set of eight points; with multiple false the
        // detector is asked for a single symbol.
        PDF417DetectorResult patternResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : patternResult.getPoints()) {
            // Points 4 to 7 go to the decoder directly, while all eight feed the width bounds.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(
                patternResult.getBits(), points[4], points[5], points[6], points[7],
                minCodewordWidth(points), maxCodewordWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(),
                points, BarcodeFormat.PDF_417);
            // Put some metadata
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            Pdf417ResultMetadata pdf417ResultMetadata = (Pdf417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return results.toArray(EMPTY_RESULTS);
    }

    /**
     * Takes the largest of four horizontal distances between paired points. The 6–2 and 7–3 pairs
     * are scaled by 17/18 in int arithmetic, multiplying first: 36 → 612 / 18 = 34. A missing
     * point gives 0, so it never raises the maximum.
     */
    public static int maxCodewordWidth(ResultPoint[] p) {
        return Math.max(
            Math.max(
                pointXDistance(p[0], p[4]),
                pointXDistance(p[6], p[2]) * 17 / 18),
            Math.max(
                pointXDistance(p[1], p[5]),
                pointXDistance(p[7], p[3]) * 17 / 18));
    }

    public static int pointXDistance(ResultPoint a,
                                     ResultPoint b) {
        // A missing point yields 0, and the distance is truncated to int.
        return a == null || b == null ? 0 : (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Uses the same pairs as maxCodewordWidth but takes the smallest distance. A missing point
     * gives Integer.MAX_VALUE, so for the two unscaled pairs it drops out of the minimum.
     */
    public static int minCodewordWidth(ResultPoint[] p) {
        return Math.min(
            Math.min(
                pointXDistanceOrMax(p[0], p[4]),
                pointXDistanceOrMax(p[6], p[2]) * 17 / 18),
            Math.min(
                pointXDistanceOrMax(p[1], p[5]),
                pointXDistanceOrMax(p[7], p[3]) * 17 / 18));
    }

    public static int pointXDistanceOrMax(ResultPoint a, ResultPoint b) {
        return a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
    }

    
    @Override
    public Result decode(BinaryBitmap image)
        throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    
    @Override
    public Result decode(BinaryBitmap image,
                         Map hints)
        throws NotFoundException, FormatException, ChecksumException {
        // Only the first result is used; an empty array becomes NotFoundException.
        Result[] result = decodeAll(image, hints, false);
        if (result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    
    /**
     * The reader holds no state, so there is nothing to reset.
     */
    @Override
    public void reset() {
    }

}
