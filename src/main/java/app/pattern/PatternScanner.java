/*
 * detect takes the black matrix of a ZXing BinaryBitmap and gives it to findPatterns. If nothing
 * is found, it retries once on a copy rotated 180 degrees. findPatterns walks down the matrix
 * calling findPatternPair, which runs scanForPattern for TOP_PATTERN and then for BOTTOM_PATTERN,
 * starting where the top one ends. scanForPattern tests single rows with findSegment, which slides
 * a window of run lengths along a row and accepts it when patternVariance is below 0.42. Each pair
 * is an eight-slot ResultPoint array filled through scatter, and every method is static, sharing
 * only the constant tables.
 */
package app.pattern;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Locates pairs of start and stop guard patterns inside a given
 * {@link BitMatrix} object by scanning it row by row.
 */
public abstract class PatternScanner
{
    /**
     * PATTERN_GUARD is in pixels and has several uses. It is the row step while searching, the
     * edge drift allowed per row, and the gap left below found groups. Through multiples it also
     * sets the miss limit (over 25 rows) and the minimum pattern height (10 rows).
     */
    private static final int PATTERN_GUARD = 5;
    /**
     * Slots that scanForPattern's four corners land in. The top pattern's first-row start and end
     * go to slots 0 and 4, and its last-row start and end to 1 and 5. BOTTOM_INDICES puts the
     * bottom pattern's corners into 6, 2, 7 and 3.
     */
    public static final int TOP_INDICES[] = new int[]{0, 4, 1, 5};
    public static final int BOTTOM_INDICES[] = new int[]{6, 2, 7, 3};
    /**
     * Expected relative widths of alternating runs, black first. TOP_PATTERN sums to 17 units over
     * 8 runs and BOTTOM_PATTERN to 18 units over 9 runs; patternVariance scales them to the
     * observed pixel total.
     */
    public static final int TOP_PATTERN[] = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
    public static final int BOTTOM_PATTERN[] = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Copies source[i] into target[indices[i]]. source must hold at least indices.length entries,
     * and slots not named in indices keep their values.
     */
    public static void scatter(ResultPoint[] target, ResultPoint[] source, int[] indices)
    {
        for (int i = 0; i < indices.length; i++) {
            target[indices[i]] = source[i];
        }
    }

    /**
     * Returns each group whose slot 0 or 3 is set. With hasColorDivergence false, it stops after
     * the first group.
     */
    public static List findPatterns(boolean hasColorDivergence, BitMatrix matrix)
    {
        final List allPatternGroups = new ArrayList();
        int prevX = 0;
        int currentY = 0;
        ResultPoint[] currentPatternGroup;
        boolean patternFound = false;

        while (currentY < matrix.getHeight()) {
            currentPatternGroup = findPatternPair(matrix, currentY, prevX);
            if (currentPatternGroup[0] != null || currentPatternGroup[3] != null) {
                allPatternGroups.add(currentPatternGroup);

                if (!hasColorDivergence) {
                    break;
                }
                // The next search restarts on the row where this pair's bottom pattern began, from
                // the column where it ended. This finds further pairs to the right on the same
                // band before moving down.
                if (currentPatternGroup[2] != null) {
                    prevX = (int) currentPatternGroup[2].getX();
                    currentY = (int) currentPatternGroup[2].getY();
                } else {
                    prevX = (int) currentPatternGroup[4].getX();
                    currentY = (int) currentPatternGroup[4].getY();
                }
                patternFound = true;
            } else if (patternFound) {
                // continue below the lowest pattern found so far
                for (Object patternGroup : allPatternGroups) {
                    ResultPoint[] localPatternGroup = (ResultPoint[]) patternGroup;
                    if (localPatternGroup[1] != null) {
                        currentY = (int) Math.max(currentY, localPatternGroup[1].getY());
                    }
                    if (localPatternGroup[3] != null) {
                        currentY = Math.max(currentY, (int) localPatternGroup[3].getY());
                    }
                }

                // Scanning resumes five rows below the lowest last row of any group, from column
                // 0. If that search also finds nothing, patternFound is false and the loop ends.
                currentY += PatternScanner.PATTERN_GUARD;
                prevX = 0;
                patternFound = false;
            } else {
                break;
            }
        }

        return allPatternGroups;
    }

    public static PatternResult detect(
            final BinaryBitmap image,
            final Map hints,
            final boolean tryHarder) throws NotFoundException
    {
        // getBlackMatrix is the source of the declared NotFoundException.
        BitMatrix matrix = image.getBlackMatrix();
        // tryHarder is passed as hasColorDivergence, so multiple groups are collected only when it
        // is true.
        List patternGroups = findPatterns(tryHarder, matrix);
        if (patternGroups.isEmpty()) {
            // Cloning before rotate180, which flips in place, leaves the matrix from
            // getBlackMatrix untouched. The result carries whichever matrix the groups were found
            // in, so their coordinates refer to that matrix.
            matrix = matrix.clone();
            matrix.rotate180();
            patternGroups = findPatterns(tryHarder, matrix);
        }

        // An empty list after both passes is still returned inside a PatternResult rather than
        // thrown.
        return new PatternResult(matrix, patternGroups);
    }

    /**
     * Returns the start and end column of the pattern in the given row, or null.
     */
    public static int[] findSegment(
            final BitMatrix matrix, int column, final int row, final int width, final int patternWidth[],
            final int patternSize[])
    {
        // patternSize is scratch space reused across calls and must be as long as patternWidth. It
        // is zeroed first so runs from an earlier row do not leak in.
        Arrays.fill(patternSize, 0, patternSize.length, 0);
        int adaptVal = 0;
        // If the start pixel is black, step left at most three columns, stopping at column 0 or a
        // white pixel, so a run that began just before column is counted whole.
        while (matrix.get(column, row) && column > 0 && adaptVal++ < 3) {
            column--;
        }
        int x1 = column;
        int counterPos = 0;
        boolean isWhite = false;
        int i = column;

        for (; i < width; i++) {
            // A match means the pixel has the colour of the current run (black while isWhite is
            // false), and a mismatch closes the run.
            if (matrix.get(i, row) != isWhite) {
                patternSize[counterPos]++;
            } else {
                if (counterPos == patternWidth.length - 1) {
                    // Once all runs are filled, a score under 0.42 returns x1 and i, the first
                    // column past the last run.
                    if (PatternScanner.patternVariance(patternSize, patternWidth) < 0.42f) {
                        return new int[]{x1, i};
                    }
                    // On no fit, drop the first two runs, one black and one white, so the window
                    // still begins on black. x1 moves past them and the remaining runs shift down.
                    x1 += patternSize[0] + patternSize[1];
                    System.arraycopy(patternSize, 2, patternSize, 0, counterPos - 1);
                    patternSize[counterPos - 1] = 0;
                    patternSize[counterPos] = 0;
                    counterPos--;
                } else {
                    counterPos++;
                }
                patternSize[counterPos] = 1;
                isWhite = !isWhite;
            }
        }

        // The row end also closes the final run, so a match there ends at width - 1.
        if (counterPos == patternWidth.length - 1) {
            if (PatternScanner.patternVariance(patternSize, patternWidth) < 0.42f) {
                return new int[]{x1, i - 1};
            }
        }

        return null;
    }

    public static ResultPoint[] scanForPattern(
            final BitMatrix matrix,
            final int height, final int width,
            final int startY, final int startX, final int patternWidth[])
    {
        boolean foundBounds = false;
        final ResultPoint corners[] = new ResultPoint[4];
        final int bestPatternSize[] = new int[patternWidth.length];
        int lastY = height;
        // Rows are tried every 5 rows from startY. Skipping rows is acceptable because patterns
        // shorter than 11 rows are rejected at the end anyway.
        int firstY = startY;

        while (firstY < lastY) {
            final int[] firstPattern = findSegment(matrix, startX, firstY, width, patternWidth, bestPatternSize);

            if (firstPattern != null) {
                // move up while the pattern is still present
                while (firstY > 0) {
                    final int[] previousPattern = findSegment(matrix, startX, --firstY, width, patternWidth, bestPatternSize);

                    if (previousPattern == null) {
                        firstY++;
                        break;
                    } else {
                        // The earlier row's columns replace the hit row's, so corners 0 and 1
                        // describe the pattern's topmost row.
                        firstPattern[0] = previousPattern[0];
                        firstPattern[1] = previousPattern[1];
                    }
                }

                corners[0] = new ResultPoint(firstPattern[0], firstY);
                corners[1] = new ResultPoint(firstPattern[1], firstY);
                foundBounds = true;

                break;
            } else {
                firstY += PatternScanner.PATTERN_GUARD;
            }
        }

        // When found, topY is the pattern's first row; when not found, it is at or past height.
        final int topY = firstY;
        firstY++;

        if (foundBounds) {
            int[] box = new int[]{(int) corners[0].getX(), (int) corners[1].getX()};
            int boxGuard = 0;

            // Tracks the pattern downward from column box[0]. A row counts only if both ends lie
            // within 4 pixels of the last matching row, which lets the box drift slowly on a
            // skewed image.
            while (firstY < lastY) {
                int[] lastPattern = findSegment(matrix, box[0], firstY, width, patternWidth, bestPatternSize);

                if (lastPattern != null
                        && Math.abs(box[0] - lastPattern[0]) < PatternScanner.PATTERN_GUARD
                        && Math.abs(box[1] - lastPattern[1]) < PatternScanner.PATTERN_GUARD) {
                    box = lastPattern;
                    boxGuard = 0;
                } else {
                    // Up to 26 consecutive failing rows are bridged, and the 27th ends the scan.
                    if (boxGuard > PatternScanner.PATTERN_GUARD * 5) {
                        break;
                    }
                    boxGuard++;
                }

                firstY++;
            }
            // Each failed row raised both firstY and boxGuard by one, so subtracting boxGuard + 1
            // lands on the last matching row, or on topY if none matched.
            firstY = firstY - boxGuard - 1;

            corners[2] = new ResultPoint(box[0], firstY);
            corners[3] = new ResultPoint(box[1], firstY);
        }

        // A pattern must span at least 11 rows. For example, top row 100 with last matching row
        // 109 gives 9 < 10 and clears all four corners, while 110 keeps them.
        if (firstY - topY < PatternScanner.PATTERN_GUARD * 2) {
            Arrays.fill(corners, null);
        }

        return corners;
    }

    public static ResultPoint[] findPatternPair(final BitMatrix matrix, int y, int x)
    {
        final int height = matrix.getHeight();
        final int width = matrix.getWidth();
        final int pairLen = 8;
        final int pairLenHalf = pairLen / 2;
        final ResultPoint[] pairs = new ResultPoint[8];

        final ResultPoint top[] = PatternScanner.scanForPattern(matrix, height, width, y, x, TOP_PATTERN);
        PatternScanner.scatter(pairs, top, TOP_INDICES);
        // Slot 4 is the end of the top pattern's first row. When it is set, the bottom search
        // starts at that row and column instead of the caller's y and x.
        if (pairs[pairLenHalf] != null) {
            x = (int) pairs[pairLenHalf].getX();
            y = (int) pairs[pairLenHalf].getY();
        }

        final ResultPoint bottom[] = PatternScanner.scanForPattern(matrix, height, width, y, x, BOTTOM_PATTERN);
        // Top corners fill slots 0, 4, 1 and 5, and bottom corners fill 6, 2, 7 and 3, so all
        // eight slots are written on each call, null where a pattern was rejected.
        PatternScanner.scatter(pairs, bottom, BOTTOM_INDICES);

        return pairs;
    }

    /**
     * Scores observed run widths against expectedPattern scaled to the same total, as average
     * pixel error per observed pixel; infinity rejects the window. For example, 16,2,2,2,2,2,2,7
     * against TOP_PATTERN gives a unit of 35/17 ≈ 2.06. Its errors are 0.47, six of about 0.06,
     * and 0.82, totalling ≈ 1.65, for a score ≈ 0.047.
     */
    public static float patternVariance(final int pattern[], final int expectedPattern[])
    {
        float totalVariance;
        final int numCounters = pattern.length;
        int totalPatternSize = 0;
        int totalModuleSize = 0;

        for (int i = 0; i < numCounters; i++) {
            totalModuleSize += pattern[i];
            totalPatternSize += expectedPattern[i];
        }

        // Fewer pixels than units would leave some run under one pixel per unit, so the window
        // cannot match.
        if (totalModuleSize < totalPatternSize) {
            return Float.POSITIVE_INFINITY;
        }

        float variance = (float) totalModuleSize / totalPatternSize;
        // Any single run off by more than 0.8 units rejects the whole window, whatever the
        // average.
        float maxIndividualVariance = 0.8f * variance;
        totalVariance = 0.0f;

        for (int i = 0; i < numCounters; i++) {
            int counter = pattern[i];
            float scaledUp = expectedPattern[i] * variance;
            float scaledVariance = counter > scaledUp
                    ? counter - scaledUp
                    : scaledUp - counter;

            if (scaledVariance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }

            totalVariance += scaledVariance;
        }

        return totalVariance / totalModuleSize;
    }
}
