/*
 * Searches a string forward from a moving index.
 */
package ro.evvono.etools.eparser;

/**
 * @ec.group ESharedParser_Related
 */
final class TextScanner
    {
    protected String text;
    private int index;


    protected TextScanner(String text, int off)
        {
        this.text = text;
        this.index = off;
        }

    public final int indexOf(String str)
        {
        int found = this.text.indexOf(str, this.index);
        // A hit moves the index to the start of the match, not past it, so repeating the same
        // search finds the same place; a miss leaves the index unchanged.
        if (found != -1)
            this.index = found;
        return found;
        }
    }
