package oracle.apmaas.common.utility.security;

import oracle.apmaas.common.utility.StringUtil;

/**
 * Utility class to support Base32 encoding, without padding.
 */
public class Base32 
{
	private static String Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"; 
	
	private static char getChar(byte value)
	{
		return Alphabet.charAt(value & 0xFF);
	}
	
	/**
	 * Encode the given byte array using Base32.
	 * 
	 * @param value  Original token to encode .
	 * 
	 * @return  encoded token
	 */
	public static String encode(byte[] value)
	{
		StringBuilder encoded = new StringBuilder();
		
		byte current = 0;
		for(int loop = 0; loop < value.length; loop++)
		{
			byte previous = current;
			current = value[loop];
							
			switch(loop % 5)
			{
				case 0: 
				{
					byte bb = (byte)((current & 0xF8) >> 3);
					encoded.append(getChar(bb));
				} break;
			
				case 1:
				{
					byte bb = (byte)(((previous & 0x07) << 2) | ((current & 0xC0) >> 6));
					encoded.append(getChar(bb));
					
					bb = (byte)((current & 0x3E) >> 1);
					encoded.append(getChar(bb));
				} break;
				
				case 2:
				{
					byte bb = (byte)(((previous & 0x01) << 4) | ((current & 0xF0) >> 4));
					encoded.append(getChar(bb));
				} break;
				
				case 3:
				{
					byte bb = (byte)(((previous & 0x0F) << 1) | ((current & 0x80) >> 7));
					encoded.append(getChar(bb));
					
					bb = (byte)((current & 0x7C) >> 2);
					encoded.append(getChar(bb));
				} break;
				
				case 4:
				{
					byte bb = (byte)(((previous & 0x03) << 3) | ((current & 0xE0) >> 5));
					encoded.append(getChar(bb));
					
					bb = (byte)(current & 0x1F);
					encoded.append(getChar(bb));
				} break;
			}
		}
		
		// Emit the remaining bits of the last byte.
		switch(value.length % 5)
		{
			case 1: 
			{
				byte bb = (byte)((current & 0x07) << 2);
				encoded.append(getChar(bb));
			} break;
		
			case 2:			
			{
				byte bb = (byte)((current & 0x01) << 4);
				encoded.append(getChar(bb));
			} break;
			
			case 3:
			{
				byte bb = (byte)((current & 0x0F) << 1);
				encoded.append(getChar(bb));
			} break;
			
			case 4:
			{
				byte bb = (byte)((current & 0x03) << 3);
				encoded.append(getChar(bb));
			} break;
		}
		return encoded.toString();
	}

	/**
	 * Encode the given string using Base32.
	 * 
	 * @param value  Original value as a string.
	 * 
	 * @return  encoded token
	 */
	public static String encode(String value)
	{
		return encode(StringUtil.getUTF8Bytes(value));
	}

	/**
	 * Decode the given string using Base32.
	 * 
	 * @param value  String of characters representing a Base32 encoded string of bytes.
	 * 
	 * @return  byte array, the inverse of encode.
	 * 
	 * @throws IllegalArgumentException if a character is not in the Base32 alphabet.
	 */
	public static byte[] decode(String value)
	{ 
		byte[] decoded = new byte[value.length() * 5 / 8];
		
		int buffer = 0;
		int bits = 0;
		int pos = 0;
		for(int loop = 0; loop < value.length(); loop++)
		{
			int index = Alphabet.indexOf(value.charAt(loop));
			if (index < 0)
			{
				throw new IllegalArgumentException("Not a Base32 character: " + value.charAt(loop));
			}
			
			// Each character holds 5 bits; a byte is complete once 8 bits are buffered. The bits
			// left over after the last byte are the padding bits encode added.
			buffer = (buffer << 5) | index;
			bits += 5;
			if (bits >= 8)
			{
				bits -= 8;
				decoded[pos++] = (byte)(buffer >> bits);
			}
		}
		return decoded;
	}
	
}
