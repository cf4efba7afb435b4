/*
 * Abstract base holding a public byte array and a separate int length; it has no methods.
 */
package com.talvevan.core;

abstract class Chunk {
	public byte[] data;
	public int length;
}
