/*
 * Holds the state of one parse pass: the source and text strings, a stack of positions each with a
 * line, an offset and a marker index, and a running marker counter. init clears everything so the
 * object can be reused, and the text between two stacked positions is cut out of text by their
 * marker indexes.
 */
package ro.evvono.etools.eparser;

import java.util.ArrayList;
import java.util.List;

/**
 * @ec.group ESharedParser_Related
 */
final class ParseState
    {

    /**
     * Entries are pushed as Position(line, offset, marker), so the marker lands in Position.index,
     * which textBetween reads.
     */
    private final List positions;
    private String source;
    private String text;
    private int marker;

    ParseState()
        {
        this.positions = new ArrayList();
        }

    protected final void init()
        {
        this.positions.clear();
        this.source = null;
        this.text = null;
        this.marker = 0;
        }

    // out-of-range indexes yield a placeholder position of -1 values
    private Position positionAt(int index)
        {
        return index < this.positions.size() ? (Position)this.positions.get(index) : new Position(-1, -1, -1);
        }

    protected final void push(int line, int offset, int markerValue)
        {
        this.positions.add(new Position(line, offset, markerValue));
        }

    /**
     * Removes endPos - startPos entries from the top of the stack: startPos 3 and endPos 5 remove
     * two, and none are removed when endPos is not above startPos.
     */
    protected final void pop(int startPos, int endPos)
        {
        int last = this.positions.size();
        for (int i = 1; i < endPos - startPos + 1; i++)
            {
            this.positions.remove(last - i);
            }
        }

    protected final int lineAt(int index)
        {
        return index < this.positions.size() ? ((Position)this.positions.get(index)).line : -1;
        }

    protected final int offsetAt(int startPos)
        {
        return positionAt(startPos).offset;
        }

    /**
     * Adds the offset distance to the given length: length 3, start offset 4 and end offset 10
     * give 9; a missing position counts as offset -1.
     */
    protected final int lengthBetween(int startPos, int length, int endPos)
        {
        return length + positionAt(endPos).offset - positionAt(startPos).offset;
        }

    protected final String getText()
        {
        return this.text;
        }

    protected final void setText(String text)
        {
        this.text = text;
        }

    protected final String getSource()
        {
        return this.source;
        }

    protected final void setSource(String text)
        {
        this.source = text;
        }

    protected final String textBetween(int startPos, int endPos)
        {
        return this.text.substring(positionAt(startPos).index, positionAt(endPos).index);
        }

    protected final void resetMarker()
        {
        this.marker = 0;
        }

    protected final void setMarker(int value)
        {
        this.marker = value;
        }

    protected final void advanceMarker()
        {
        this.marker += 1;
        }

    protected final int getMarker()
        {
        return this.marker;
        }
    }
