/*
 * Retrofit service with two POST endpoints that send the sort order, and for category templates
 * the category id, as URL query parameters.
 */
package app.api;

import app.model.CategoryTemplatesResponse;
import app.model.TemplateListResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TemplateApi {

    @POST("get-templates")
    Call<TemplateListResponse> getTemplates(@Query("sort_by") String sort_by);

    @POST("get-cat-templates")
    Call<CategoryTemplatesResponse> getCategoryTemplates(@Query("sort_by") String sort_by, @Query("cat_id") String cat_id);

}
