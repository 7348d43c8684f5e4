/*
 * Declares the one remote call for Retrofit: a GET on /wp-json/posts with order and posts-per-page
 * filters. The posts come back as an RxJava Single holding a list.
 */
package ixdalor.katamutiaras.internets;

import ixdalor.katamutiaras.internets.models.QuoteItem;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apis {

    @GET("/wp-json/posts")
    Single<List<QuoteItem>> getDataQuote(@Query("filter[orderby]") String mStringOrder,
                                         @Query("filter[posts_per_page]") String mStringTotal);

}
