package com.obsalia.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The app (folder under src/apps) whose manifest and resource apk a test class runs on. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface App {
    /**
     * A folder name under the apps.src property and the apk's base name under apps.dir, e.g.
     * "trex".
     */
    String value();
}
