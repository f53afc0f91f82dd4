/*
 * Empty package-private class; it declares no fields or methods.
 */
package sharedata.mobiletransfer.copyfile.utils;

class UtilsStub {
}
