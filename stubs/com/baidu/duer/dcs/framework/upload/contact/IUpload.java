// Stand-in for the DuerOS engine's contact-upload component (uploads the phone's contacts to the server); the engine does not make one here.
package com.baidu.duer.dcs.framework.upload.contact;

public interface IUpload {
}
