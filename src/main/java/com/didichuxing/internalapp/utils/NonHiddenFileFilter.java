/*
 * Accepts files whose names do not start with '.', for listFiles calls.
 */
package com.didichuxing.internalapp.utils;

import java.io.File;
import java.io.FileFilter;

final class NonHiddenFileFilter implements FileFilter 
{
	@Override
	public final boolean accept(File file) 
	{
		return !file.getName().startsWith(".");
	}
}
