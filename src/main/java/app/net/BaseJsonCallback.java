package app.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of one request: onData gets the envelope's data as T, onFailure the status and the
 * server's message. Both run on the main thread. A raw callback gets the data as a String.
 */
public abstract class BaseJsonCallback<T> {

    public abstract void onData(T data);

    public abstract void onFailure(int code, String msg);

    /**
     * The T of the anonymous subclass, or String for a raw one.
     */
    public Type getDataType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
