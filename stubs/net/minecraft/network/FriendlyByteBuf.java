// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what this mod calls.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

// A growable byte buffer with a reader and a writer index (big-endian, as on the wire).
public class FriendlyByteBuf {
	private byte[] data;
	private int readerIndex;
	private int writerIndex;

	public FriendlyByteBuf() {
		data = new byte[64];
	}

	private void ensure(int n) {
		if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
	}

	private void need(int n) {
		if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
	}

	public FriendlyByteBuf writeByte(int v) {
		ensure(1);
		data[writerIndex++] = (byte) v;
		return this;
	}

	public byte readByte() {
		need(1);
		return data[readerIndex++];
	}

	public FriendlyByteBuf writeBytes(byte[] b) {
		ensure(b.length);
		System.arraycopy(b, 0, data, writerIndex, b.length);
		writerIndex += b.length;
		return this;
	}

	public FriendlyByteBuf writeShort(int v) { return writeByte(v >> 8).writeByte(v); }

	public short readShort() { return (short) ((readByte() & 0xFF) << 8 | readByte() & 0xFF); }

	public FriendlyByteBuf writeInt(int v) { return writeShort(v >> 16).writeShort(v); }

	public int readInt() { return (readShort() & 0xFFFF) << 16 | readShort() & 0xFFFF; }

	public FriendlyByteBuf writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }

	public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }

	public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }

	public float readFloat() { return Float.intBitsToFloat(readInt()); }

	public FriendlyByteBuf writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }

	public double readDouble() { return Double.longBitsToDouble(readLong()); }

	public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }

	public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

	// A compound in binary NBT; null is a single end byte.
	public FriendlyByteBuf writeNbt(CompoundTag tag) {
		if (tag == null) return writeByte(0);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			NbtIo.write(tag, new DataOutputStream(bytes));
			return writeBytes(bytes.toByteArray());
		} catch (IOException e) {
			// Minecraft wraps this failure in Netty's EncoderException instead.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * No size limit applies here, while Minecraft caps a read compound at 2097152 bytes and
	 * reports failures as EncoderException.
	 */
	public CompoundTag readNbt() {
		need(1);
		if (data[readerIndex] == 0) {
			readerIndex++;
			return null;
		}
		ByteArrayInputStream in = new ByteArrayInputStream(data, readerIndex, writerIndex - readerIndex);
		try {
			CompoundTag tag = NbtIo.read(new DataInputStream(in));
			readerIndex = writerIndex - in.available();
			return tag;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
