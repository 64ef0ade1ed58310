package com.torverex.lovelydays.draroro.dislikedquestions;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.BaseActivity;

import app.draroro.lists.QuestionItemClickListener;
import app.draroro.lists.QuestionListAdapter;

import menu.HamburgerMenuClickListener;

import app.questions.QuestionSource;
import app.questions.QuestionStatus;

import java.util.ArrayList;

import app.data.AppDatabase;

import views.ViewProvider;

import question.Question;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.gms.ads.AdRequest;

/**
 * Page listing the questions whose stored questionStatus is 2, with a navigation drawer, a banner
 * ad and an empty-state text when no row matches.
 */
public final class DislikedQuestionsActivity extends BaseActivity
{
    public final Lazy drawerLayoutProvider;
    public final AppDatabase database;

    public DislikedQuestionsActivity()
    {
        super();

        drawerLayoutProvider = LazyKt.lazy(new ViewProvider(this, 2));
        database = new AppDatabase(this, 0);
    }

    /**
     * Runs on the main thread, so the page is not drawn until the database query below finishes.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This must come before every findViewById below and before the drawer holder is read, or
        // those lookups find nothing.
        setContentView(R.layout.activity_disliked_questions);

        getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        // Read after setContentView, so anything it looks up in the layout is already inflated.
        var drawerLayout = (DrawerLayout) drawerLayoutProvider.getValue();

        // setupDrawer casts R.id.toolbar and R.id.navigation_view, so activity_disliked_questions
        // must contain a Toolbar and a NavigationView with those ids.
        setupDrawer(drawerLayout);

        // ActionBar'i aliyoruz
        var actionBar = getSupportActionBar();

        // action bar varsa ayarliyoruz
        if (actionBar != null)
            actionBar.hide();

        // reklami yukluyoruz
        final AdView adView = findViewById(R.id.adView);

        var adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());

        // hamburger menu butonunu ayarliyoruz
        final var hamburgerMenuBtn = findViewById(R.id.hamburgerMenuButton_dislikedquestions);
        hamburgerMenuBtn.setOnClickListener(new HamburgerMenuClickListener(this, 2));

        // baslik textview nesnesini tanimliyoruz
        final var titleTextView = (TextView)findViewById(R.id.title_textview);
        var resources = getResources();
        String pageTitle = resources.getString(R.string.disliked_questions);
        titleTextView.setText(pageTitle);

        // veri bulunamadigi takdirde gosterecegimiz kisim
        final var noDataView = (TextView)findViewById(R.id.dislikedNoData);
        // verilerimizi gosterecegimiz ListView nesnesi
        final var questionListView = (ListView)findViewById(R.id.disliked_questions_listview);

        // daha sonra questionlar icin bir list view adapter'i olusturalim
        var questionListAdapter = new QuestionListAdapter(getApplicationContext(), 0);

        // questionlari bir veritabanindan okumak icin gereken veritabani yardimcimiz olusturuluyor
        var questionDatabase = new AppDatabase(getApplicationContext(), 0);

        // sorulari tutacagimiz obje dizimiz olusturuyor
        var questionList = new ArrayList<Question>();

        // satirlardaki status degerlerini cevirmek icin kullaniyoruz
        var qStatusValues = QuestionStatus.values();

        var sqLiteDatabase = questionDatabase.getWritableDatabase();

        // begenilmeyen sorulari veritabanindan cekiyoruz
        final var query = "SELECT  * FROM questions where questionStatus=2";
        // questionStatus holds a QuestionStatus ordinal, since it indexes values() below. This
        // filter picks the constant with ordinal 2, so reordering the enum changes which questions
        // appear here.
        var cursor = sqLiteDatabase.rawQuery(query, null);

        // eger kayit buldulsa obje dizisine ekliyoruz
        try
        {
            // The status and source columns both index into values(), so a stored number outside
            // the enum range throws ArrayIndexOutOfBoundsException. An empty result makes
            // moveToFirst false and leaves the list empty.
            if (cursor.moveToFirst())
                do
                {
                    // veritabanindaki question satirini aliyoruz
                    var id = cursor.getInt(cursor.getColumnIndex("id"));
                    // satiri okuyup question olusturacagiz ve bu satirin veritabanindaki status degeri
                    var qStatus = qStatusValues[cursor.getInt(cursor.getColumnIndex("questionStatus"))];
                    // qnin kaynagini aliyoruz
                    var qSource = QuestionSource.values()[cursor.getInt(cursor.getColumnIndex("questionSource"))];
                    // satira gore question olusturuyoruz
                    var currentQuestion = new Question(id, cursor.getString(cursor.getColumnIndex("questionText")), qStatus, qSource);
                    // question'umuzu db'den elde ederek questionList dizimize ekliyoruz
                    questionList.add(currentQuestion);
                } while (cursor.moveToNext());
        } finally
        {
            // Closed in finally so the cursor is released even when a row fails to convert.
            cursor.close();
        }

        // veritabanini question okuma icin kullanmamiz yeterli oldu ve ihtiyac kalmadi
        sqLiteDatabase.close();

        // sonra bu listemiz dolu mu diye kontrol ediyoruz ve ona gore bos veri alani veya liste gosteriyoruz
        if (!questionList.isEmpty())
        {
            // veri tabaninda question kaydi bulundugundan bos veri durumunda gosterilen alani gizliyoruz
            noDataView.setVisibility(View.INVISIBLE);
            /* simdi hazirladigimiz QuestionListAdapter'i guncelleyerek listview'da ogelerin gosterilmesini saglariz*/
            questionListAdapter.setQuestions(questionList);
            // adapter'i listview'a bagliyoruz
            questionListView.setAdapter(questionListAdapter);
            // liste ogesine tiklanma dinleyicisi
            questionListView.setOnItemClickListener(new QuestionItemClickListener(this, questionListAdapter, questionListView, noDataView, titleTextView, 0));
        } else {
            // gosterilen veri olmadigi icin bos veri alanini gosterip listeyi gormesi gereken sayfa alanlarini gizliyoruz
            noDataView.setVisibility(View.VISIBLE);
            questionListView.setVisibility(View.INVISIBLE);
            titleTextView.setVisibility(View.INVISIBLE);
            findViewById(R.id.title_horizontal_view).setVisibility(View.INVISIBLE);
        }
    }
}
