/*
 * Sends a multipart/form-data POST: first every param as a text field, then each added file as an
 * octet-stream part. The builder collects the params and FilePart entries, and the constructor
 * copies both. buildOkRequestBody assembles the parts each time HttpRequest.newCall runs.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.AbstractHttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request sent as multipart/form-data: its params, then its files. */
public class PostMultiPartFormRequest extends HttpParaRequest<PostMultiPartFormRequest.PostMultiPartFormRequestBuilder> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private final List<FilePart> files;

    public PostMultiPartFormRequest(PostMultiPartFormRequestBuilder builder) {
        super(builder);
        // A new list, so files added to the builder later do not reach this request; the FilePart
        // objects themselves are shared.
        files = new ArrayList<>(builder.files);
    }

    @Override
    public PostMultiPartFormRequestBuilder newBuilder() {
        return new PostMultiPartFormRequestBuilder(this, null);
    }

    @Override
    public PostMultiPartFormRequestBuilder newBuilder(AbstractHttpManager httpManager) {
        return new PostMultiPartFormRequestBuilder(this, httpManager);
    }

    @Override
    protected RequestBody buildOkRequestBody() {
        // With no params and no files, build() throws IllegalStateException, since OkHttp needs at
        // least one part.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty field instead of being dropped.
            body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (FilePart part : files) {
            // Each file is read when OkHttp writes the body, not here, so it must still exist when
            // the call runs. Every file part is typed application/octet-stream, whatever its name.
            body.addFormDataPart(part.name, part.fileName, RequestBody.create(OCTET_STREAM, part.file));
        }
        return body.build();
    }

    @Override
    protected Request buildOkRequest(RequestBody body) {
        return okRequestBuilder.post(body).build();
    }

    private static final class FilePart {
        final String name;
        final String fileName;
        final File file;

        FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }

    public static class PostMultiPartFormRequestBuilder
            extends HttpRequestParasBuilder<PostMultiPartFormRequestBuilder> {
        private final List<FilePart> files = new ArrayList<>();

        public PostMultiPartFormRequestBuilder(AbstractHttpManager httpManager) {
            super(httpManager);
        }

        public PostMultiPartFormRequestBuilder(PostMultiPartFormRequest request, AbstractHttpManager httpManager) {
            super(request, httpManager);
            files.addAll(request.files);
        }

        public PostMultiPartFormRequestBuilder addFile(String name, String fileName, File file) {
            // Files are kept in the order added, and the same field name may be added more than
            // once.
            files.add(new FilePart(name, fileName, file));
            return this;
        }

        @Override
        public PostMultiPartFormRequest build() {
            return new PostMultiPartFormRequest(this);
        }
    }
}
