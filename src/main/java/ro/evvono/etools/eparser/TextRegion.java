/*
 * A span of text with its list of indexes and its start and end positions; spans are measured as
 * end minus start, by offset or by line.
 */
package ro.evvono.etools.eparser;

import java.util.List;

/**
 * @ec.group ESharedParser_Related
 */
final class TextRegion
    {
    private int kind;
    protected String text;
    protected List indexes;
    protected Position start;
    private Position end;

    
    public TextRegion( String text, List indexes, Position start, Position end )
    	{
    	this.text = text;
    	this.indexes = indexes;
    	this.start = start;
    	this.end = end;
    	}

	public final int getCharSpan()
	{
		// Start offset 3 and end offset 10 give a span of 7; an end before the start gives a
		// negative span.
		return this.end.offset - this.start.offset;
	}
	
	public final int getLineSpan()
	{
		return this.end.line - this.start.line;
	}

	private TextRegion(int ignored)
	{
	}
    }
