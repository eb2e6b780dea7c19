package com.obsalia.test;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

/**
 * Runs a test class on one app's manifest and resource apk, as its build system would: the app
 * comes from the class's @App, else from -Dapp (cardgames by default).
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        App app = getTestClass().getAnnotation(App.class);
        // An @App on the class wins over -Dapp, so one run can hold tests of several apps.
        String name = app != null ? app.value() : System.getProperty("app", "cardgames");
        Properties properties = new Properties();
        // apps.src and apps.dir must be set as system properties; when either is missing its path
        // starts with "null/".
        properties.setProperty("android_merged_manifest", System.getProperty("apps.src") + "/" + name + "/AndroidManifest.xml");
        properties.setProperty("android_resource_apk", System.getProperty("apps.dir") + "/" + name + ".apk");
        return properties;
    }
}
