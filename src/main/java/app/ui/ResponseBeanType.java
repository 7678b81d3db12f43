/*
 * Describes ResponseBean with the given type arguments, so a generic type such as
 * ResponseBean<User> can be built at runtime. A null argument array becomes an empty one, and
 * getOwnerType returns null as for a top-level class.
 */
package app.ui;

import com.renbetor.mall.bean.ResponseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * HTTP 响应包装类的 Type
 */
public class ResponseBeanType implements ParameterizedType {

    public final Type[] typeArguments;

    public ResponseBeanType(Type... typeArguments) {
        this.typeArguments = typeArguments == null ? new Type[0] : typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override
    public Type getRawType() {
        return ResponseBean.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

}
