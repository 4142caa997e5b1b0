/*
 * Builds request signatures in two ways. signWithRsa signs UTF-8 content with a Base64 PKCS#8 RSA
 * private key using SHA1WithRSA and returns the Base64 signature, or null if any step throws.
 * signMap puts the sorted parameters between two copies of a secret and hashes the result with
 * MD5.
 */
package com.jalvanor.qgy.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 签名工具：RSA、MD5
 */
public class SignUtils {

    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHM = "SHA1WithRSA";
    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * RSA签名，使用rsa密钥生成签名
     *
     * @param content
     * @param privateKey
     * @return
     */
    public static String signWithRsa(String content, String privateKey) {
        String charset = DEFAULT_CHARSET;
        try {
            // The key string must be Base64 of a PKCS#8 encoded key; a malformed key makes a step
            // throw, and the method then returns null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Util.decode(privateKey));

            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHM);

            signature.initSign(priKey);
            signature.update(content.getBytes(charset));

            byte[] signed = signature.sign();

            return Base64Util.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * MD5签名:使用md5密钥生成签名
     *
     * @param params
     * @param screct
     * @return
     */
    public static String signMap(Map<String, String> params, String screct) {
        // The sign and sign_type entries are left out, so an existing signature never feeds into
        // its own computation.
        List<String> list = new ArrayList<>();
        for (String k : params.keySet()) {
            if (!k.equals("sign") && !k.equals("sign_type")) {
                list.add(k);
            }
        }
        String[] pa = new String[list.size()];
        pa = list.toArray(pa);
        // Keys are sorted so the result does not depend on map iteration order; for example, {b=2,
        // a=1} with secret s gives the content sa1b2s before hashing.
        Arrays.sort(pa);
        String content = screct;
        for (String key : pa) {
            content += key + params.get(key);
        }
        content += screct;
        String mysign = content;
        try {
            mysign = Md5Util.md5Hex(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mysign;
    }
}
