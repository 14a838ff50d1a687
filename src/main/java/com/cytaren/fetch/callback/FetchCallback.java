package com.cytaren.fetch.callback;

import android.util.Log;

import com.cytaren.base.utils.ToastUtils;
import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.fetch.request.FetchRequest;
import com.cytaren.fetch.response.FetchResponseData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Result of one request. {@link #onResponseData} turns the decoded envelope into either
 * {@link #onSuccess} with the envelope's data parsed into T (T = String gets the raw JSON text),
 * or {@link #onFailure}; a failure nobody handled (onFailure returns false) is shown as a toast.
 */
public abstract class FetchCallback<T> {

    private static final String TAG = "FetchCallback";

    /** Local error code for a response that cannot be parsed. */
    public static final int CODE_PARSE_ERROR = 1003;

    private static final Gson GSON = new Gson();

    protected boolean isDebug;

    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    public void onStart() {
    }

    public void onProgress(int progress, long speed, boolean done) {
    }

    public void onResponseData(FetchRequest<?> request, FetchResponseData responseData) {
        if (responseData == null) {
            dispatchFailure(CODE_PARSE_ERROR, "哎呦~有点忙！");
            return;
        }
        if (responseData.isFail()) {
            dispatchFailure(responseData.getCode(), responseData.getMessage());
            return;
        }
        T data;
        try {
            data = parseResponse(responseData.getResponse());
        } catch (RuntimeException e) {
            Log.e(TAG, "parse response failed", e);
            dispatchFailure(CODE_PARSE_ERROR, "数据解析异常");
            return;
        }
        onSuccess(data);
    }

    /**
     * Parses the envelope's data text into T.
     */
    @SuppressWarnings("unchecked")
    protected T parseResponse(String response) {
        Type type = getResultType();
        if (type == String.class || type == Object.class || type instanceof TypeVariable) {
            return (T) response;
        }
        if (response == null) {
            return null;
        }
        return GSON.fromJson(response, type);
    }

    private void dispatchFailure(int errCode, String errMsg) {
        if (!onFailure(errCode, errMsg)) {
            ToastUtils.showToast(FetchEngine.getInstance().getContext(), errMsg);
        }
    }

    public abstract void onSuccess(T data);

    /**
     * @return true when the failure has been handled; false shows errMsg as a toast.
     */
    public boolean onFailure(int errCode, String errMsg) {
        return false;
    }

    public void onComplete() {
    }

    /**
     * The actual type argument given for T by the concrete subclass, with type variables of
     * intermediate classes (e.g. FetchArrayCallback&lt;E&gt; → ArrayList&lt;E&gt;) resolved.
     */
    protected Type getResultType() {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> clazz = getClass();
        while (clazz != null && clazz != FetchCallback.class) {
            Type superType = clazz.getGenericSuperclass();
            Class<?> superClass = clazz.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                Map<TypeVariable<?>, Type> next = new HashMap<>();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    next.put(vars[i], resolve(args[i], bindings));
                }
                bindings = next;
            } else {
                bindings = new HashMap<>();
            }
            clazz = superClass;
        }
        Type type = bindings.get(FetchCallback.class.getTypeParameters()[0]);
        return type == null ? Object.class : type;
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable) {
            Type bound = bindings.get(type);
            return bound != null ? bound : type;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type[] args = parameterized.getActualTypeArguments();
            Type[] resolved = new Type[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = resolve(args[i], bindings);
            }
            return TypeToken.getParameterized(parameterized.getRawType(), resolved).getType();
        }
        if (type instanceof GenericArrayType) {
            return TypeToken.getArray(resolve(((GenericArrayType) type).getGenericComponentType(), bindings)).getType();
        }
        return type;
    }
}
