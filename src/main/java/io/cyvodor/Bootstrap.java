/*
 * Holds one package-wide static int, guardFlag, that starts at 0.
 */
package io.cyvodor;

class Bootstrap {

    static int guardFlag = 0;
}
