/*
 * Declares an empty class with no fields or methods.
 */
package com.calnolor.applicationdownLoad;

public class SlientInstaller {
}
