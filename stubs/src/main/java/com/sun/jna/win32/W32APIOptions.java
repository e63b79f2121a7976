package com.sun.jna.win32;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.sun.jna.Function;

/**
 * Stand-in for jna's W32APIOptions, put before jna on the classpath when the
 * program runs on Linux. DEFAULT_OPTIONS keeps the unicode type and function mappers (so
 * FindWindow is called as FindWindowW with wide strings) and asks for the C calling convention,
 * because JNA cannot call stdcall functions off Windows. The functions come from libuser32.so
 * (stubs/user32.c).
 */
public interface W32APIOptions extends StdCallLibrary {

    /**
     * Always unicode here, unlike JNA, which picks ASCII when w32.ascii is set.
     */
    Map<String, Object> DEFAULT_OPTIONS = Collections.unmodifiableMap(new HashMap<String, Object>() {
        {
            put(OPTION_TYPE_MAPPER, W32APITypeMapper.UNICODE);
            put(OPTION_FUNCTION_MAPPER, W32APIFunctionMapper.UNICODE);
            put(OPTION_CALLING_CONVENTION, Function.C_CONVENTION);
        }
    });
}
