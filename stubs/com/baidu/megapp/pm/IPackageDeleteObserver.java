// Stand-in for the megapp plugin host's delete observer, which the host calls when it has deleted a plugin package.
package com.baidu.megapp.pm;

/**
 * Stand-in for the megapp plugin host's delete observer (outside code): told the result of
 * deleting one plugin package; returnCode 1 is success.
 */
public interface IPackageDeleteObserver {
    void packageDeleted(String packageName, int returnCode);
}
