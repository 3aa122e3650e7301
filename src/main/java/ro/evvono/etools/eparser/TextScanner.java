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
        this.index = this.text.indexOf(str, this.index);
        return this.index;
        }
    }
