/*
 * Sorts File objects with directories before regular files. Two entries of the same kind are
 * ordered only by the first character of their names, case-sensitively, so "abc" and "azz" compare
 * equal, and "Beta" comes before "alpha".
 */
package cn.ellerex.jianantong.fragment;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator
{
	final TaskCenterAddTaskAddFileFragment fragment;
	
	FileNameComparator(TaskCenterAddTaskAddFileFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * An entry that is neither a directory nor a file falls through to the name comparison.
	 */
	public int compareFiles(File paramFile1, File paramFile2)
	{
		if ((paramFile1.isDirectory()) && (paramFile2.isFile()))
			return -1;
		if ((paramFile1.isFile()) && (paramFile2.isDirectory()))
			return 1;
		return paramFile1.getName().substring(0, 1)
				.compareTo(paramFile2.getName().substring(0, 1));
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2)
	{
		return compareFiles((File) paramObject1, (File) paramObject2);
	}
}
