/*
 * Lists the two RSA padding modes: no padding, or PKCS#1 padding.
 */
package com.cytaren.utils.coder;

/**
 * <p>Description: [ RSA密钥padding模式参数]</p>
 */
public enum RSACoderPADDING {

    NoPadding,
    PKCS1Padding
}
