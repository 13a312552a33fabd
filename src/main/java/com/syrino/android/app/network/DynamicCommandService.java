package com.syrino.android.app.network;

import com.syrino.android.data.json.jira.JiraObjectData;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Calls to outside servers whose base URL is given when the service is made (Jira), or that are called at a full URL (Kaltura).
 */
public interface DynamicCommandService
{
    /** Creates a Jira issue from its fields. */
    @POST("rest/api/2/issue")
    Observable<JiraObjectData> jiraCreateIssue(@Header("Authorization") String authorization, @Body Map<String, Object> issue);

    /** Attaches one file to a Jira issue; Jira answers with the list of attachments it made. */
    @Multipart
    @POST("rest/api/2/issue/{issueKey}/attachments")
    Observable<Object> jiraUploadFile(@Header("Authorization") String authorization,
                                      @Header("X-Atlassian-Token") String atlassianToken,
                                      @Path("issueKey") String issueKey,
                                      @Part MultipartBody.Part file);

    /** Sends one chunk of a file to Kaltura, at the chunk's full upload URL. */
    @Multipart
    @POST
    Observable<com.syrino.android.data.json.KalturaUploadData> uploadKalturaVideoAsset(@retrofit2.http.Url String url, @Part MultipartBody.Part fileData);
}
