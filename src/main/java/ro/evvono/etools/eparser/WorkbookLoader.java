package ro.evvono.etools.eparser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One sheet of a workbook used by SLN tables, read as rows of tab separated
 * cells; a sheet starts after a line "[sheetName]" and ends at the next one.
 */
final class WorkbookLoader
{
	/**
	 * Each row is the String[] of one line's cells.
	 */
	private List fRows = new ArrayList();

	static WorkbookLoader load(String fileName, String sheetName)
	{
		WorkbookLoader loader = new WorkbookLoader();
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new FileReader(fileName));
			// With a null sheetName, only lines before the first [header] are kept, because
			// equals(null) is false for every header.
			boolean inSheet = sheetName == null;
			String line;
			while ((line = in.readLine()) != null)
			{
				if (line.startsWith("[") && line.endsWith("]"))
				{
					inSheet = line.substring(1, line.length() - 1).equals(sheetName);
				}
				else if (inSheet)
				{
					// split drops trailing empty cells: "a\tb\t\t" gives two cells.
					loader.fRows.add(line.split("\t"));
				}
			}
			in.close();
		}
		catch (Exception e)
		{
			// Any failure, including a missing file, is reported as SLN_TABLE_DATA_ERROR.
			throw new EToolsException("SLN_TABLE_DATA_ERROR", "Cannot load '" + fileName + "': " + e);
		}
		finally
		{
			Persistence.closeQuietly(in);
		}
		return loader;
	}
}
