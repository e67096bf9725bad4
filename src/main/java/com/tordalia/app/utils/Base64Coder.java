package com.tordalia.app.utils;

/**
 * Shared output state for coders: output is the destination buffer and position the next index
 * written.
 */
abstract class Base64Coder {

  /**
   * output[] buffer position.
   */
  public int position;
  public byte[] output;
}
