/*
 * Defines base URLs for several server environments and picks one of them as BASE_URL_DEEPAPI at
 * class load. The endpoint and callback URLs are derived from those bases. Static fields
 * initialise top to bottom, so the endpoint fields must stay below BASE_URL_DEEPAPI.
 */
package com.telvenex.xiguchannel.common;

public class HttpConstants {
    public static final int CONFIG_TYPE_YLJH = 1;
    public static final int CONFIG_TYPE_116JH = 2;
    public static final int CONFIG_TYPE_HXJH = 3;
    public static final int CONFIG_TYPE_425JH = 4;

    public static final String BASE_URL_DEEPSDK_OUT = "https://api.beta.example/";
    public static final String BASE_URL_DEEPSDK_IN = "https://api.beta.example/";

    public static final String BASE_URL_YLDEPPSDK_OUT = "https://api.alpha.example/";
    public static final String BASE_URL_YLDEPPSDK_IN = "https://api.alpha.example/";

    //定制DEEP-SDK环境
    public static final String BASE_URL_HXDEEPSDK_OUT = "https://api.gamma.example/";
    public static final String BASE_URL_HXDEEPSDK_IN = "https://api.gamma.example/";

    public static final String BASE_URL_425DEEPSDK_OUT = "https://api.delta.example/";
    public static final String BASE_URL_425DEEPSDK_IN = "https://api.delta.example/";


    public static final int CONFIG_TYPE_OUT = 1;
    public static final int CONFIG_TYPE_IN = 2;
    /**
     * The method call makes this a runtime value, so it is set during class initialisation, before
     * the fields below read it.
     */
    public static final String BASE_URL_DEEPAPI = getDeepApi();

    /**
     * Switching on CONFIG_TYPE_OUT itself matches the first case, so this returns the alpha out
     * base. The other paths apply only if the switched value changes.
     */
    private static final String getDeepApi() {
        // 1为外网环境
        switch (CONFIG_TYPE_OUT) {
            case CONFIG_TYPE_OUT:
                return BASE_URL_YLDEPPSDK_OUT;
            case CONFIG_TYPE_IN:
                return BASE_URL_YLDEPPSDK_IN;
        }
        return BASE_URL_YLDEPPSDK_OUT;
    }

    public static final String CALLBACK_URL_DEEPSDK = BASE_URL_DEEPSDK_OUT + "Callback/AnJiuSDK";

    /**
     * CALLBACK_URL_YLDEPPSDK is declared further down but is a constant expression, so its value
     * is inlined here and CALLBACK_URL gets the full URL, not null.
     */
    private static final String getCallBackUrl() {
        return CALLBACK_URL_YLDEPPSDK;
    }

    public static final String CALLBACK_URL = getCallBackUrl();

    public static String DEEP_LOGIN_URL = BASE_URL_DEEPAPI +"api/login";
    public static String DEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI+"api/buildOrder";
    public static String DEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI +"api/getRole";


    public static final String CALLBACK_URL_YLDEPPSDK = BASE_URL_YLDEPPSDK_OUT + "Callback/AnJiuSDK";

    /**
     * These differ from the DEEP_ set only in the upper-case Api path segment.
     */
    public static String DLDEEP_LOGIN_URL = BASE_URL_DEEPAPI +"Api/login";
    public static String DLDEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI+"Api/buildOrder";
    public static String DLDEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI +"Api/getRole";



    public static final String CALLBACK_URL_HXDEEPSDK = BASE_URL_HXDEEPSDK_OUT + "Callback/AnJiuSDK";


    public static final String CALLBACK_URL_425DEEPSDK = BASE_URL_425DEEPSDK_OUT + "Callback/AnJiuSDK";
}
