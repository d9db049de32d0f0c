/*
 * Checks the ini reader's lookups by section and key and how it rewrites a value, then the flat
 * key-value reader, which ignores sections.
 */
package com.xf.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class XFIniReaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void changeValueRewritesFileThatReadsBack() throws Exception {
		File ini = folder.newFile("xfConfig.ini");
		// Holds a comment line and a value that itself contains '='.
		Files.writeString(ini.toPath(), "; comment\n[Plugin]\nXF_SDK=a=b\n[Channel]\nXF_CHANNEL_ID=7\n");
		XFIniReader reader = new XFIniReader(ini.getPath());
		// Only the first '=' splits key from value, so "a=b" comes back whole.
		assertEquals("a=b", reader.getValue("Plugin", "XF_SDK"));
		// A section missing from the file gives an empty string.
		assertEquals("", reader.getValue("Login", "XF_LOGIN_TYPE"));
		// A present section without the key gives null instead, so the two kinds of miss return
		// different values.
		assertNull(reader.getValue("Plugin", "XF_TRACKING"));

		reader.changeValue(ini.getPath(), "Channel", "XF_CHANNEL_ID", "8");
		// The file has no Login section, and the reread below still gives an empty string, so
		// changeValue adds no section.
		reader.changeValue(ini.getPath(), "Login", "XF_LOGIN_TYPE", "2");
		XFIniReader reread = new XFIniReader(ini.getPath());
		assertEquals("8", reread.getValue("Channel", "XF_CHANNEL_ID"));
		// Lines other than the changed key survive the rewrite.
		assertEquals("a=b", reread.getValue("Plugin", "XF_SDK"));
		assertEquals("", reread.getValue("Login", "XF_LOGIN_TYPE"));
	}

	@Test
	public void keyValueReaderSkipsSectionsAndKeepsLastValue() throws Exception {
		File txt = folder.newFile("keys.txt");
		Files.writeString(txt.toPath(), "[Header]\nurl=http://h/?a=1\nname=x\nname=y\n");
		XFKeyValueReader reader = new XFKeyValueReader(txt.getPath());
		assertEquals("http://h/?a=1", reader.getValue("url"));
		// A repeated key keeps its last value.
		assertEquals("y", reader.getValue("name"));
		// The section line is skipped, not stored as a key.
		assertNull(reader.getValue("[Header]"));
		assertNull(reader.getValue("missing"));
	}
}
