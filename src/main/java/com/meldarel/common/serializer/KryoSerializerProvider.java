/*
 * Turns any object into bytes with Kryo, or into text as Base64 of those bytes, and reads them
 * back. Each string method delegates to its byte method, so both forms carry the same content.
 * Kryo runtime failures and malformed Base64 are rethrown as IOException, so callers handle a
 * single checked type.
 */
package com.meldarel.common.serializer;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import java.io.IOException;
import java.util.Base64;

import org.objenesis.strategy.StdInstantiatorStrategy;

/**
 * Kryo序列化，字符串形式为标准Base64。Kryo非线程安全，每个实例持有自己的Kryo。
 */
public class KryoSerializerProvider implements SerializedProviderFacade {

    private final Kryo kryo = new Kryo();

    public KryoSerializerProvider() {
        // Unregistered classes may be written, and their class names travel in the stream, so a
        // reader needs no prior registration.
        kryo.setRegistrationRequired(false);
        // Tries a no-argument constructor first and falls back to Objenesis, so classes without
        // one can still be read.
        kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
    }

    @Override
    public byte[] toByteArray(Object obj) throws IOException {
        // Starts with a 256-byte buffer, and the maximum of -1 lets it grow without a limit.
        try (Output output = new Output(256, -1)) {
            kryo.writeClassAndObject(output, obj);
            // Copies out only the bytes written, not the whole buffer.
            return output.toBytes();
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }

    @Override
    public String toString(Object obj) throws IOException {
        return Base64.getEncoder().encodeToString(toByteArray(obj));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T toObject(byte[] data) throws IOException {
        try (Input input = new Input(data)) {
            // The cast is unchecked, so a type mismatch surfaces as ClassCastException where the
            // caller assigns the result, not here.
            return (T) kryo.readClassAndObject(input);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }

    @Override
    public <T> T toObject(String data) throws IOException {
        try {
            return toObject(Base64.getDecoder().decode(data));
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
