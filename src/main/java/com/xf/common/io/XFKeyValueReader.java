/*
 * Loads flat key=value lines from a file path or an app asset into a map that is looked up by key.
 */
package com.xf.common.io;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class XFKeyValueReader {
  public XFKeyValueReader(String fileName) throws IOException {
    BufferedReader reader =  new BufferedReader(new FileReader(fileName));
    read(reader);
    reader.close();
  }
  
  public XFKeyValueReader(Context ctx,String fileName) throws IOException {
	    InputStreamReader isr = new InputStreamReader(ctx.getAssets().open(fileName));
	    BufferedReader reader =  new BufferedReader(isr);
	    read(reader);
	    reader.close();
	  }

  /**
   * Field initializers run before the constructor body, so this map already exists when the
   * constructors call read.
   */
  protected HashMap<String, String> txtMap = new HashMap<String, String>();

  private void read(BufferedReader reader) throws IOException {
    String line;

    while ((line = reader.readLine()) != null) {
      parseLine(line);
    }
  }

  private void parseLine(String line) {
    line = line.trim();
    // Lines without '=' are skipped. Each line is split at the first '=', and a repeated key keeps
    // its last value.
    if (line.matches(".*=.*")) {
        int i = line.indexOf('=');
        String name = line.substring(0, i);
        String value = line.substring(i + 1);
        txtMap.put(name, value);
      }
    }
  
  /**
   * Returns null for an absent key.
   */
  public String getValue(String key) {
	  return txtMap.get(key);
  }
}
