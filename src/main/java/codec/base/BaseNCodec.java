package codec.base;

import java.util.Arrays;

/**
 * Abstract superclass for Base-N encoders and decoders.
 * 
 * <p>
 * This class handles the dynamic resizing of the encode/decode buffers, so concrete implementations
 * avoid repetitive code.
 *
 */
public abstract class BaseNCodec {
	
	/**
     * @deprecated this variable is not used
     */
    @Deprecated
    protected final byte defaultPad = '=';
	
    /**
     * Holds the state of a single call, so each call works on its own copy.
     *
     */
	static class Context {

	    int ibitWorkArea;

	    long lbitWorkArea;

	    /**
	     * Buffer holding the results.
	     */
	    byte[] buffer;

	    /**
	     * Position where next character should be written in the buffer.
	     */
	    int pos;

	    /**
	     * Position where next character should be read from the buffer.
	     */
	    int readPos;

	    /**
	     * Boolean flag to indicate the EOF has been reached.
	     */
	    boolean eof;

	    int currentLinePos;

	    int modulus;

		@Override
	    public String toString() {
	        // This prints the whole buffer, which holds at least defaultBufferSize() bytes once
	        // allocated.
	        return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, " +
	                "ibitWorkArea=%s, lbitWorkArea=%s, " +
	                "modulus=%s, pos=%s, readPos=%s]", this.getClass().getSimpleName(),
	                Arrays.toString(this.buffer), this.currentLinePos, this.eof, this.ibitWorkArea, this.lbitWorkArea,
	                this.modulus, this.pos, this.readPos);
	    }
	}
    
    private final int unitLength;
        
    private final int unitSize;
    
    /**
     * Line length, rounded down to a multiple of {@code unitSize}; 0 when lines are not split.
     */
    protected final int lineLength;

    private final int lineSeparatorLength;

    /**
     * Byte used to pad output.
     */
    protected final byte pad;
    
    /**
     * Note {@code lineLength} is rounded down to the nearest multiple of the {@code unitSize}.
     * The padding byte is {@code '='}.
     */
	protected BaseNCodec(final int unitLength, final int unitSize, final int lineLength, final int lineSeparatorLength) {
	    this(unitLength, unitSize, lineLength, lineSeparatorLength, (byte) '=');
	}

    /**
     * Note {@code lineLength} is rounded down to the nearest multiple of the {@code unitSize}.
     * It is 0 unless both {@code lineLength} and {@code lineSeparatorLength} are {@code > 0}.
     *
     * @param pad byte used as padding byte.
     */
    protected BaseNCodec(final int unitLength, final int unitSize, final int lineLength, final int lineSeparatorLength, final byte pad) {
        this.unitLength = unitLength;
        this.unitSize = unitSize;
        // Example: lineLength 76 with unitSize 4 stays 76, 77 becomes 76, and 3 becomes 0. A
        // unitSize of 0 throws ArithmeticException only when both lengths are positive.
        this.lineLength = lineLength > 0 && lineSeparatorLength > 0 ? (lineLength / unitSize) * unitSize : 0;
        this.lineSeparatorLength = lineSeparatorLength;
        this.pad = pad;
    }

    /**
     * Returns the amount of buffered data not yet read, or 0 when there is no buffer.
     *
     * @param context the context to be used
     * @return the number of bytes available for reading
     */
    int available(final Context context) {
        // A null buffer means nothing is buffered, whatever pos and readPos still hold.
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    /**
     * Get the default buffer size. Can be overridden.
     *
     * @return the default buffer size.
     */
    protected int defaultBufferSize() {
        return 8192;
    }

    /**
     * Creates the buffer with the default size, or doubles the size of the existing one.
     *
     */
    private byte[] resizeBuffer(Context context) {
        // On first use the buffer gets defaultBufferSize() bytes and both positions restart at 0.
        // Later calls double the length and keep the positions, because the copy starts at index
        // 0.
        if (context.buffer == null) {
            context.buffer = new byte[defaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        } else {
            final byte[] b = new byte[context.buffer.length * 2];
            System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
            context.buffer = b;
        }
        return context.buffer;
    }

    /**
     * Ensure that the buffer has room for {@code size} bytes.
     *
     * @param size minimum spare space required.
     * @param context the context object.
     * @return the buffer.
     */
    protected byte[] ensureBufferSize(final int size, final Context context) {
        // This grows the buffer by at most one step per call: either the first allocation or a
        // single doubling.
        if (context.buffer == null || context.buffer.length < context.pos + size) {
            return resizeBuffer(context);
        }
        return context.buffer;
    }

    /**
     * Returns true if the specified octet is in the character class,
     * and otherwise false.
     *
     * @param value the value to test
     * @return true if value is in the class; false otherwise
     */
    protected abstract boolean isInAlphabet(final byte value);

    /**
     * Reads results from the buffer.
     *
     * @param b the target byte buffer
     * @param bPos the starting position in {@code b}
     * @param bAvail the space available in {@code b}
     * @param context the context to be used
     * @return the number of bytes successfully read or -1 if the last data had already been read.
     */
    int readResults(final byte[] b, final int bPos, final int bAvail, final Context context) {
        if (context.buffer != null) {
            final int len = Math.min(available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, len);
            context.readPos += len;
            // A partial read leaves the rest for the next call. The buffer is dropped only once
            // everything written has been read.
            if (context.readPos >= context.pos) {
                context.buffer = null; // so the next call can return -1 once EOF is set
            }
            return len;
        }
        // A result of 0 means no data is buffered but EOF has not been signalled yet.
        return context.eof ? -1 : 0;
    }

    /**
     * Decodes a byte[] containing bytes and returns a byte[].
     *
     * @param pArray
     *            A byte[] containing bytes to decode.
     * @return A byte[] containing binary data decoded from the supplied byte[].
     */
    public byte[] decode(final byte[] pArray) {
    	// Null and empty input are returned as the same reference, not a new array.
    	if (pArray == null || pArray.length == 0) {
    	    return pArray;
    	}
    	final Context context = new Context();
    	processBytes(pArray, 0, pArray.length, context);
    	// This EOF pass must follow the data pass, so the decoder can finish any partial unit
    	// before the result is sized from pos.
    	processBytes(pArray, 0, -1, context); // Notify decoder of EOF.
    	// The buffer was never read before this point, so readPos is 0 and pos is the decoded byte
    	// count.
    	final byte[] result = new byte[context.pos];
    	readResults(result, 0, result.length, context);
    	return result;
    }

    /**
     * A negative inAvail signals end of input, as decode() relies on.
     */
    abstract void processBytes(byte[] in, int inPos, int inAvail, Context context);

    /**
     * Tests a given byte array to see if it contains any characters within the alphabet or PAD.
     *
     * @param arrayOctet
     *            byte array to test
     * @return {@code true} if any byte is a valid character in the alphabet or PAD; {@code false}
     *         otherwise
     */
    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            // The pad byte counts as a match even when isInAlphabet rejects it.
            if (pad == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

}
