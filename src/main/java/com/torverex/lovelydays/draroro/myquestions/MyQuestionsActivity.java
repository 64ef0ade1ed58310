package com.torverex.lovelydays.draroro.myquestions;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.torverex.lovelydays.R;
import com.torverex.lovelydays.draroro.BaseActivity;

import app.draroro.lists.QuestionListAdapter;

import menu.HamburgerMenuClickListener;

import app.questions.QuestionSource;
import app.questions.QuestionStatus;

import java.util.ArrayList;

import app.data.AppDatabase;

import views.ViewProvider;

import myquestionlist.MyQuestionItemClickListener;

import question.Question;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.gms.ads.AdRequest;

/**
 * Page listing the questions whose stored questionSource is 1, whatever their status, with a
 * navigation drawer, a banner ad and an empty-state label.
 */
public final class MyQuestionsActivity extends BaseActivity {
    public final Lazy drawerLayoutProvider;
    public final AppDatabase database;

    public MyQuestionsActivity() {
        super();

        drawerLayoutProvider = LazyKt.lazy(new ViewProvider(this, 4));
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
        setContentView(R.layout.activity_my_questions);

        getSharedPreferences("com.example.lovelydays", Context.MODE_PRIVATE);

        var drawerLayout = (DrawerLayout) drawerLayoutProvider.getValue();

        // setupDrawer casts R.id.toolbar and R.id.navigation_view, so activity_my_questions must
        // contain a Toolbar and a NavigationView with those ids.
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
        final var hamburgerMenuBtn = findViewById(R.id.hamburgerMenuButton_myquestions);
        hamburgerMenuBtn.setOnClickListener(new HamburgerMenuClickListener(this, 4));

        // baslik textview nesnesini tanimliyoruz
        final var titleTextView = (TextView)findViewById(R.id.title_textview);
        var resources = getResources();
        String pageTitle = resources.getString(R.string.my_questions);
        titleTextView.setText(pageTitle);

        // verilerimizi gosterecegimiz ListView nesnesi
        final var questionListView = (ListView)findViewById(R.id.my_questions_listview);
        // The list starts hidden; only the non-empty branch below makes it visible again.
        questionListView.setVisibility(View.INVISIBLE);

        // daha sonra questionlar icin bir list view adapter'i olusturalim
        var questionListAdapter = new QuestionListAdapter(getApplicationContext(), 2);

        // questionlari bir veritabanindan okumak icin gereken veritabani yardimcimiz olusturuluyor
        var questionDatabase = new AppDatabase(getApplicationContext(), 0);

        // sorulari tutacagimiz obje dizimiz olusturuyor
        var questionList = new ArrayList<Question>();


        var sqLiteDatabase = questionDatabase.getWritableDatabase();

        // kullanicinin ekledigi sorulari veritabanindan cekiyoruz
        final var query = "SELECT  * FROM questions where questionSource=1";
        // questionSource holds a QuestionSource ordinal, since it indexes values() below. This
        // filter picks the constant with ordinal 1, so reordering that enum changes which
        // questions appear here.
        var cursor = sqLiteDatabase.rawQuery(query, null);

        // eger kayit buldulsa obje dizisine ekliyoruz
        try
        {
            // The status and source columns both index into values(), so a stored number outside
            // either enum's range throws ArrayIndexOutOfBoundsException. An empty result makes
            // moveToFirst false and leaves the list empty.
            if (cursor.moveToFirst())
                do
                {
                    // veritabanindaki question satirini aliyoruz
                    var id = cursor.getInt(cursor.getColumnIndex("id"));
                    // satiri okuyup question olusturacagiz ve bu satirin veritabanindaki status degeri
                    var qStatusValues = QuestionStatus.values();
                    var qStatus = qStatusValues[cursor.getInt(cursor.getColumnIndex("questionStatus"))];
                    // qnin kaynagini aliyoruz
                    var qSource = QuestionSource.values()[cursor.getInt(cursor.getColumnIndex("questionSource"))];
                    // satira gore question olusturuyoruz
                    var currentQuestion = new Question(id, cursor.getString(cursor.getColumnIndex("questionText")), qStatus, qSource);
                    // question'umuzu db'den elde ederek questionList dizimize ekliyoruz
                    questionList.add(currentQuestion);
                } while (cursor.moveToNext());
        } finally {
            // Closed in finally so the cursor is released even when a row fails to convert.
            cursor.close();
        }

        // veritabanini question okuma icin kullanmamiz yeterli oldu ve ihtiyac kalmadi
        sqLiteDatabase.close();

        var noDataView = (TextView)(findViewById(R.id.myQuestionsNoData));

        // sonra bu listemiz dolu mu diye kontrol ediyoruz ve ona gore bos veri alani veya liste gosteriyoruz
        if (!questionList.isEmpty())
        {
            // listeyi gosterip bos veri label'ini gizliyoruz
            questionListView.setVisibility(View.VISIBLE);

            noDataView.setVisibility(View.INVISIBLE);

            /* simdi hazirladigimiz QuestionListAdapter questionListAdapter'i guncelleyerek listview'da ogelerin gosterilmesini saglariz*/
            questionListAdapter.setQuestions(questionList);
            // adapter'i listview'a bagliyoruz
            questionListView.setAdapter(questionListAdapter);
            // liste ogesine tiklanma dinleyicisi
            questionListView.setOnItemClickListener(new MyQuestionItemClickListener(this, questionListAdapter, questionListView, 0));
        } else {
            // uyari label'ini gorunur yapiyoruz
            noDataView.setVisibility(View.VISIBLE);
            questionListView.setVisibility(View.INVISIBLE);
            titleTextView.setVisibility(View.INVISIBLE);
            // This layout uses header_divider where the liked and disliked pages hide
            // title_horizontal_view.
            findViewById(R.id.header_divider).setVisibility(View.INVISIBLE);
        }
    }
}
