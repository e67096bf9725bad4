/*
 * A SAX handler that builds the tree on a stack whose head is the container being filled.
 * startElement pushes a HashMap for dict and an ArrayList for array and attaches each to its
 * parent. characters writes string and integer text into the head, and key text waits in
 * currentKey for the next value. endElement pops containers, so the last one popped, the root,
 * ends up in result.
 */
package com.tordalia.app.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>
 * Parses a plist XML file into nested {@link HashMap} and {@link ArrayList} objects. The root element is
 * returned by {@link #getResult() getResult}.
 * 
 */

public class PlistParser extends DefaultHandler {

  private LinkedList<Object> stack= new LinkedList<Object>();
  /**
   * Marks that the next dict or array is the root, which is pushed without a parent.
   */
  private boolean plistNodePending= false;
  private boolean keyNodePending= false;
  private boolean stringNodePending= false;

  private String currentKey; 
  private Object result; 

  /**
   * The root array or dict.
   */
  public Object getResult(){
    return result;
  }
  @Override
  public void characters(char[] ch, int start, int length) {
    if (length <= 0) return;

    if (keyNodePending) {
      currentKey= new String(ch, start, length);
    }

    if (stringNodePending) {
      // Integer text also lands here and is stored as a String.
      if (HashMap.class.equals(stack.get(0).getClass())) {
        ((HashMap<String, String>) stack.get(0)).put(currentKey, new String(ch, start, length));
      } else if (ArrayList.class.equals(stack.get(0).getClass())) {
        ((ArrayList<String>) stack.get(0)).add(new String(ch, start, length));
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void endElement(String uri, String localName, String name) {

    if ("plist".equals(localName)) return;
    if ("key".equals(localName)) keyNodePending= false;
    if ("string".equals(localName)) stringNodePending= false;
    if ("array".equals(localName)) {
      Object peek= stack.removeFirst();
      result= peek;
    }
    if ("dict".equals(localName)) {
      Object peek= stack.removeFirst();
      result= peek;
    }
    if ("integer".equals(localName)) {
      stringNodePending= false;
    }

  }

  @SuppressWarnings("unchecked")
  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes) {
    if ("plist".equals(localName)) {
      // plist node is pending 
      plistNodePending= true;
    }
    if ("dict".equals(localName)) {
      if (plistNodePending) {
        stack.addFirst(new HashMap<String, String>());
        plistNodePending= !plistNodePending;
      } else {
        // A non-root dict must sit inside an array, since its parent is cast to ArrayList.
        ArrayList<Object> current= (ArrayList<Object>) stack.get(0);
        stack.addFirst(new HashMap<String, String>());
        current.add(stack.get(0));
      }
    }
    if ("key".equals(localName)) {
      keyNodePending= true;
    }
    // true and false carry no text, so the value goes straight under the last key, and the head
    // must be a dict.
    if ("true".equals(localName)) {
      ((HashMap<String, Boolean>) stack.get(0)).put(currentKey, true);
    }
    if ("false".equals(localName)) {
      ((HashMap<String, Boolean>) stack.get(0)).put(currentKey, false);
    }
    if ("array".equals(localName)) {
      if (plistNodePending) {
        ArrayList<String> array= new ArrayList<String>();
        stack.addFirst(array);
        plistNodePending= !plistNodePending;
      } else {
        // A nested array must sit inside a dict and is stored there under the most recent key.
        HashMap<String, ArrayList<String>> currentMap= (HashMap<String, ArrayList<String>>) stack.get(0);
        ArrayList<String> array= new ArrayList<String>();
        stack.addFirst(array);
        currentMap.put(currentKey, array);
      }
    }
    if ("string".equals(localName)) {
      stringNodePending= true;
    }
    if ("integer".equalsIgnoreCase(localName)) {
      stringNodePending= true;
    }
  }
}
