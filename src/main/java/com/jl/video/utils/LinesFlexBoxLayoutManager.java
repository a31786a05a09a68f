/*
 * A Flexbox layout manager that can limit how many lines it lays out. getFlexLinesInternal removes
 * every line past maxLines from the list the base class computed. A maxLines of 0 or less leaves
 * the number of lines unlimited.
 */
package com.jl.video.utils;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class LinesFlexBoxLayoutManager extends FlexboxLayoutManager {
    private int maxLines;

    public LinesFlexBoxLayoutManager(Context context) {
        super(context);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();

        int lines = flexLines.size();
        if ((maxLines > 0) && (lines > maxLines)) {
            flexLines.subList(maxLines, lines).clear();
        }

        return flexLines;
    }

    public LinesFlexBoxLayoutManager(Context context, int maxLines) {
        super(context);
        this.maxLines = maxLines;

    }

    @Override
    public int getMaxLine() {
        return super.getMaxLine();
    }
}
