package app.pattern;

import java.util.List;

public final class PatternResult
{
    public final l3.b_2      matrix;
    public final List patterns;

    public PatternResult(final l3.b_2 localBinarizerMatrix, final List allPatternGroups)
    {
        this.matrix = localBinarizerMatrix;
        this.patterns = allPatternGroups;
    }

    public l3.b_2 getMatrix()
    {
        return this.matrix;
    }

    public List getPatterns()
    {
        return this.patterns;
    }
}
