package friend.photoarticle;

import com.renbetor.mall.friend.activity.CreatePhotoArticleActivity;

/**
 * Takes the pictures picked from the album for CreatePhotoArticleActivity, as ArticleImageListener
 * does for the camera: the picker lets no more be chosen than fill the strip up to nine.
 */
public class CreateArticleImageListener extends ArticleImageListener {

    public CreateArticleImageListener(CreatePhotoArticleActivity activity) {
        super(activity);
    }
}
