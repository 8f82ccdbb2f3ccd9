/*
 * Declares the Retrofit endpoints the app calls, each returning a Call that the caller executes or
 * enqueues against the base URL of the Retrofit instance that builds it. Two sets coexist: one
 * returns List<Post>, List<Category> or List<Comment> with _embed and per_page queries, and the
 * other returns Callback types with page and number queries, so getPosts, getSearch,
 * getPostsByCategory, getComments and getPostDetail are overloaded across them.
 */
package com.briterix.hdwallpaper001.rest;

import com.briterix.hdwallpaper001.callback.CallbackCategory;
import com.briterix.hdwallpaper001.callback.CallbackComment;
import com.briterix.hdwallpaper001.callback.CallbackConfig;
import com.briterix.hdwallpaper001.callback.CallbackHits;
import com.briterix.hdwallpaper001.callback.CallbackPost;
import com.briterix.hdwallpaper001.callback.CallbackPostDetails;
import com.briterix.hdwallpaper001.callback.CallbackRelated;
import com.briterix.hdwallpaper001.model.PostComment;
import com.briterix.hdwallpaper001.provider.wp.v2.models.Category;
import com.briterix.hdwallpaper001.provider.wp.v2.models.Comment;
import com.briterix.hdwallpaper001.provider.wp.v2.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * max-age=0 asks caches to revalidate rather than serve a stored copy; all requests here carry
     * both headers except postComment and downloadFileWithDynamicUrl.
     */
    String CACHE = "Cache-Control: max-age=0";
    String AGENT = "Data-Agent: WallPressX";
    /**
     * The mappings below use literal paths rather than these constants, so editing a constant
     * changes no request.
     */
    String POST_ENDPOINT = "posts";
    String CATEGORY_ENDPOINT = "categories";
    String COMMENT_ENDPOINT = "comments";

    /**
     * Booleans and ints become query text, so getPosts(true, 2, 10) requests
     * posts?_embed=true&page=2&per_page=10.
     */
    @GET("posts")
    @Headers({CACHE, AGENT})
    Call<List<Post>> getPosts(@Query("_embed") boolean embed, @Query("page") int currentPage, @Query("per_page") int postPerPage);

    @GET
    @Headers({CACHE, AGENT})
    Call<CallbackConfig> getJsonUrl(@Url String url);

    @GET("uc?export=download")
    @Headers({CACHE, AGENT})
    Call<CallbackConfig> getDriveJsonFileId(@Query("id") String url);

    @GET("api/")
    @Headers({CACHE, AGENT})
    Call<CallbackHits> getCategoryImage(
            @Query("key") String key_image,
            @Query("q") String category,
            @Query("image_type") String image_type
    );

    /**
     * Same path as the List<Post> overload, but paging uses number instead of per_page and the
     * body maps to CallbackPost.
     */
    @GET("posts")
    @Headers({CACHE, AGENT})
    Call<CallbackPost> getPosts(
            @Query("page") int offset,
            @Query("number") int limit,
            @Query("order_by") String order_by,
            @Query("order") String order
    );

    @GET("posts")
    @Headers({CACHE, AGENT})
    Call<CallbackPost> getSearch(
            @Query("search") String query,
            @Query("page") int offset,
            @Query("number") int limit
    );

    @GET("posts")
    @Headers({CACHE, AGENT})
    Call<CallbackPost> getPostsByCategory(
            @Query("page") int offset,
            @Query("number") int limit,
            @Query("category") String category
    );

    @GET("categories")
    @Headers({CACHE, AGENT})
    Call<CallbackCategory> getCategories(
            @Query("page") int offset,
            @Query("number") int limit
    );

    @GET("posts/{id}")
    @Headers({CACHE, AGENT})
    Call<CallbackPostDetails> getPostDetail(@Path("id") int id);

    @FormUrlEncoded
    @POST("comments")
    Call<PostComment> postComment(
            @Field("author_name") String author_name,
            @Field("author_email") String author_email,
            @Field("content") String content,
            @Field("post") int post,
            @Field("parent") int parent
    );

    /**
     * postId fills {id}, so getComments(7, 1, 20, true, "desc") requests
     * posts/7/replies?page=1&number=20&hierarchical=true&order=desc.
     */
    @GET("posts/{id}/replies")
    @Headers({CACHE, AGENT})
    Call<CallbackComment> getComments(
            @Path("id") int postId,
            @Query("page") int offset,
            @Query("number") int limit,
            @Query("hierarchical") boolean hierarchical,
            @Query("order") String order
    );

    /**
     * Sent as a POST with no body fields, carrying only the id in the path.
     */
    @POST("posts/{id}/related")
    @Headers({CACHE, AGENT})
    Call<CallbackRelated> getRelatePost(@Path("id") int id);

    @GET("posts")
    @Headers({CACHE, AGENT})
    Call<List<Post>> getPostsByCategory(@Query("categories") int category, @Query("_embed") boolean embed, @Query("page") int page, @Query("per_page") int perPage);

    @GET("categories")
    @Headers({CACHE, AGENT})
    Call<List<Category>> getAllCategories(@Query("page") int currentPage, @Query("per_page") int perPage);

    @GET("posts")
    @Headers({CACHE, AGENT})
    Call<List<Post>> getSearch(@Query("search") String query, @Query("_embed") boolean embed, @Query("page") int currentPage, @Query("per_page") int perPage);

    /**
     * The status argument is sent as _fields, which limits the JSON keys returned for each post.
     */
    @GET("posts")
    @Headers({CACHE, AGENT})
    Call<List<Post>> checkPostResponse(@Query("_fields") String status, @Query("per_page") int perPage);

    @GET("comments")
    @Headers({CACHE, AGENT})
    Call<List<Comment>> getComments(@Query("post") int postId, @Query("page") int offset, @Query("per_page") int limit, @Query("parent") int defaultFilterCommentId, @Query("_embed") boolean embed, @Query("order") String order);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrl(@Url String fileUrl);

    @GET("posts/{id}")
    @Headers({CACHE, AGENT})
    Call<Post> getPostDetail(@Path("id") int id, @Query("_embed") boolean embed);

}
