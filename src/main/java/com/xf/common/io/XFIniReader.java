/*
 * Parses INI-style text into a map from section name to Properties, from a file path or an app
 * asset, and can write all sections back out. Lines are handled in order. A "[name]" line opens a
 * new section, and later "key=value" lines go into it. Other lines are dropped.
 */
package com.xf.common.io;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 该类用来读xfConfig.ini结尾的文件 
 * 
 */

public class XFIniReader {
  protected HashMap<String, Properties> sections = new HashMap<String, Properties>();
  /**
   * This is parse state kept between parseLine calls: the section currently being filled.
   */
  private transient String section;
  private transient Properties props;

  public XFIniReader(String fileName) throws IOException {
    BufferedReader reader =  new BufferedReader(new FileReader(fileName));
    read(reader);
    reader.close();
  }
  
  public XFIniReader(Context ctx,String fileName) throws IOException {
	    InputStreamReader isr = new InputStreamReader(ctx.getAssets().open(fileName));
	    BufferedReader reader =  new BufferedReader(isr);
	    read(reader);
	    reader.close();
	  }
  
  /**
   * The key is set only if the section already exists. Either way, every section is written to
   * filename in HashMap iteration order, not input order.
   */
  public void changeValue(String filename,String section,String key,String value) {
	  Properties p = sections.get(section);
	  if (p != null) {
          p.setProperty(key, value);
          sections.put(section, p);
      }
	  try {
          BufferedWriter writer = new BufferedWriter(new FileWriter(filename));
          for (String s : sections.keySet()) {
              writer.write("[" + s + "]");
              writer.newLine();
              for (Map.Entry<Object, Object> e : sections.get(s).entrySet()) {
                  writer.write(e.getKey().toString());
                  writer.write("=");
                  writer.write(e.getValue().toString());
                  writer.newLine();
              }
          }
          writer.close();
      } catch (IOException e) {
          
          e.printStackTrace();

      }
  }

  /**
   * Returns "" for an unknown section and null for a known section that lacks the key.
   */
  public String getValue(String section, String name) {
    Properties p = sections.get(section);

    if (p == null) {
      return "";
    }

    return p.getProperty(name);
  }

  protected void read(BufferedReader reader) throws IOException {
    String line;

    while ((line = reader.readLine()) != null) {
      parseLine(line);
    }
  }

  protected void parseLine(String line) {
    line = line.trim();

    // For example, "[Login]" gives the section "Login". Repeating a section name replaces the
    // earlier Properties and loses its keys.
    if (line.matches("\\[.*\\]")) {
      section = line.replaceFirst("\\[(.*)\\]", "$1");
      props = new Properties();
      sections.put(section, props);
    } else if (line.matches(".*=.*")) {
      // Key=value lines that come before any section header are skipped, because props is still
      // null.
      if (props != null) {
        // The line is split at the first '=', so "a=b=c" gives key "a" and value "b=c". The parts
        // are not trimmed, so "k = v" gives key "k " and value " v".
        int i = line.indexOf('=');
        String name = line.substring(0, i);
        String value = line.substring(i + 1);
        props.setProperty(name, value);
      }
    }
  }
}
