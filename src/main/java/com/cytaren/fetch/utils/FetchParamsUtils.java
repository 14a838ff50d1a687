package com.cytaren.fetch.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FetchParamsUtils {

    /**
     * 对Model类中为空的进行过滤
     */
    public static Map<String, Object> generateParams(Object object, boolean isOutNull) {
        //得到类对象
        Class<?> objectClass = object.getClass();
        Map<String, Object> map = new HashMap<>();
        /* 得到类中的所有方法*/
        Method[] methods = getAllMethods(object);
        /* 得到类中的所有属性集合*/
        for (Field field : getAllFields(object)) {
            try {
                //属性类型名称
                String fieldType = field.getType().getSimpleName();
                //组装属性的get方法
                String fieldGetName = parseMethodName(field.getName(), "get");
                if (!haveMethod(methods, fieldGetName)) {
                    continue;
                }
                //属性通过反射获取执行方法
                Method fieldMethod = objectClass.getMethod(fieldGetName);
                //属性调用方法获取值
                Object value = fieldMethod.invoke(object);
                String mValue = null;
                if ("Date".equals(fieldType)) {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    mValue = format.format((Date) value);
                } else {
                    if (value != null) {
                        mValue = String.valueOf(value);
                    }
                }
                if (isOutNull && mValue == null) {
                    continue;
                }
                map.put(field.getName(), mValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /* 返回map值*/
        return map;
    }

    private static Field[] getAllFields(Object object) {
        /* 得到类对象*/
        Class<?> clazz = object.getClass();
        List<Field> fieldList = new ArrayList<>();
        while (clazz != null) {
            fieldList.addAll(new ArrayList<>(Arrays.asList(clazz.getDeclaredFields())));
            clazz = clazz.getSuperclass();
        }
        Field[] fields = new Field[fieldList.size()];
        fieldList.toArray(fields);
        return fields;
    }

    private static Method[] getAllMethods(Object object) {
        /* 得到类对象*/
        Class<?> clazz = object.getClass();
        List<Method> methodList = new ArrayList<>();
        while (clazz != null) {
            methodList.addAll(new ArrayList<>(Arrays.asList(clazz.getDeclaredMethods())));
            clazz = clazz.getSuperclass();
        }
        Method[] methods = new Method[methodList.size()];
        methodList.toArray(methods);
        return methods;
    }

    private static String parseMethodName(String fieldName, String methodType) {
        if (fieldName == null || "".equals(fieldName)) {
            return null;
        }
        return methodType + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    public static boolean haveMethod(Method[] methods, String fieldMethod) {
        for (Method method : methods) {
            if (fieldMethod.equals(method.getName())) {
                return true;
            }
        }
        return false;
    }

}
