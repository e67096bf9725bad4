package com.tordalia.app.utils;

import java.io.UnsupportedEncodingException;

public class Base64 {
	
  private Base64() { }
	
  /**
   * Base-64 encodes the specified data using the specified flags.
   *
   * @param  input  the data to encode
   * @param  flags  the initial flags
   * @return the base-64-encoded data as a String
   */
  public static String encodeToString(byte[] input, int flags) {
    try {
      // Base64 output is pure ASCII, so decoding with US-ASCII never alters the characters.
      return new String(encode(input, flags), "US-ASCII");
    } catch (UnsupportedEncodingException e) {
      // US-ASCII is guaranteed to be available.
      throw new AssertionError(e);
    }
  }
  
  /**
   * Output length is computed exactly up front so the encoder writes into a buffer of the final
   * size; process must fill it completely.
   */
  public static byte[] encodeRange(byte[] input, int inputOffset, int inputLength, int flags) {
      Base64Encoder base64Encoder= new Base64Encoder(flags, null);
      // Compute the exact length of the array we will produce.
      int maxOutputSize= (inputLength / 3) * 4;
      // With padding, a trailing partial group always takes a full
      // 4 characters.
      if (base64Encoder.doPadding) {
        if (inputLength % 3 > 0) {
          maxOutputSize+= 4;
        }
      } else {
        switch (inputLength % 3) {
          case 1:
              maxOutputSize+= 2;
              break;
          case 2:
            maxOutputSize+= 3;
            break;
        default:
          break;
        }
      }
      // And if we're breaking the output lines, add in the newlines
      // (one line per 57 input bytes).
      if (base64Encoder.doNewline && inputLength > 0) {
        // One line break per started 57-byte group, e.g. 58 bytes gives 2 lines; CR adds a second
        // byte per break.
        int numLines= (((inputLength - 1) / 57) + 1);
        maxOutputSize+= (base64Encoder.doCr ? 2 : 1) * numLines;
      }
      
      base64Encoder.output= new byte[maxOutputSize];
      base64Encoder.process(input, inputOffset, inputLength, true);
      // Holds only if the size arithmetic above matches what the encoder emits for these flags.
      assert base64Encoder.position == maxOutputSize;
      
      return base64Encoder.output;
  }

  
  public static byte[] encode(byte[] input, int flags) {
    return encodeRange(input, 0, input.length, flags);
  }

}
