/*
 * Accepts names not starting with '.', so list calls skip hidden entries.
 */
package com.didichuxing.internalapp.utils;

import java.io.File;
import java.io.FilenameFilter;

final class NonHiddenNameFilter implements FilenameFilter 
{
	@Override
	public final boolean accept(File dir, String name) 
	{
		return !name.startsWith(".");
	}
}
