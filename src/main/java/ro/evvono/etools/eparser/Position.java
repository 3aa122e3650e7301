/*
 * Holds a line and an offset and, optionally, an index; the two-argument form leaves index 0 and
 * the empty constructor gives 0, 0, 0.
 */
package ro.evvono.etools.eparser;

/**
 * This class locates a position using line and offset.
 * 
 * @ec.group ESharedParser_Related
 */
final class Position
    {
    int line;
    int offset;
    int index;
    
    public Position(int line, int offset)
    	{
    	setPosition(line, offset);
    	}
    
    public Position(int line, int offset, int index)
    	{
    	this(line, offset);
    	this.index = index;
    	}
    
    public Position()
    	{
    	this(0, 0);
    	}
    
    public final void setPosition(int line, int offset)
    	{
    	this.line = line;
    	this.offset = offset;
    	}
    }
