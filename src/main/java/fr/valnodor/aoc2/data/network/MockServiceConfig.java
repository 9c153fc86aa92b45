package fr.valnodor.aoc2.data.network;

import android.content.Context;

/**
 * Use to define the configuration of a call of service for mockCall and logs purposes.
 * The Context and the RootFileName is always required.
 * If the MockMode is not defined by the constructor then it uses the GlobalConfig
 */
public class MockServiceConfig {

    /**
     * LIVE skips mocks; the two MOCK modes answer from files, async or sync.
     */
    public enum MockMode {LIVE, MOCK_ASYNC, MOCK_SYNC}

    /**
     * The global config is read when the object is made, so a later change in global mode has no
     * effect on it.
     */
    private MockCallGlobalConfig mockCallGlobalConfig = MockCallGlobalConfig.getInstance();

    private Context context;
    private String rootFileName;
    public MockMode mockMode;

    /**
     * @param context      The Context
     * @param rootFileName A part of the file name that is common to all the mockCall file
     */
    public MockServiceConfig(Context context, String rootFileName) {
        this.context = context;
        this.rootFileName = rootFileName;
        // Falls back to the global mode that is current at this moment.
        this.mockMode = mockCallGlobalConfig.getGlobalMode();
    }

    /**
     * @param context      The Context
     * @param rootFileName A part of the file name that is common to all the mockCall file
     * @param mockMode     The mode : LIVE, MOCK ASYNC or MOCK SYNC
     */
    public MockServiceConfig(Context context, String rootFileName, MockMode mockMode) {
        this.context = context;
        this.rootFileName = rootFileName;
        this.mockMode = mockMode;
    }

    public Context getContext() {
        return context;
    }

    String getRootFileName() {
        return rootFileName;
    }

    /**
     * Example: rootFileName "cart" with global suffix "_default" gives "cart_default".
     */
    String getDefaultRootFileName() {
        return rootFileName + mockCallGlobalConfig.getSuffix();
    }

    MockMode getMockMode() {
        return mockMode;
    }
}
