/*
 * Pairs the BitMatrix a scan ran on with the raw list of eight-slot ResultPoint arrays that
 * PatternScanner.detect found in it.
 */
package app.pattern;

import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class PatternResult
{
    public final BitMatrix      matrix;
    public final List patterns;

    public PatternResult(final BitMatrix localBinarizerMatrix, final List allPatternGroups)
    {
        this.matrix = localBinarizerMatrix;
        this.patterns = allPatternGroups;
    }

    public BitMatrix getMatrix()
    {
        return this.matrix;
    }

    public List getPatterns()
    {
        return this.patterns;
    }
}
