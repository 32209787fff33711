/*
 * Keeps the list of dictionary entries shown for the typed search text and feeds it to a table.
 * Text changes arrive through event_textHasBeenChanged, and searchText runs a quick starts-with
 * search in a background task; when that finishes it starts a full-text search, whose results are
 * deduplicated and appended. _searchWords, _isSearchingBackward and currentSearchText are read and
 * written on the main thread, so worker code reads the direction by posting to the main looper and
 * waiting on a CountDownLatch, and finished results are posted back the same way. Each new search
 * flags the last started task as cancelled, and results are applied only while currentSearchText
 * still equals the text their task searched for.
 */
package com.bralenex.slovari.DataSources.Search;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralenex.slovari.DataSources.Search.MultiThread.MySearchAsyncTask;
import com.bralenex.slovari.DataSources.Search.MultiThread.MySearchBlock;
import com.bralenex.slovari.DataSources.Transition.TransitionDataSource;
import com.bralenex.slovari.Models.Slovar;
import com.bralenex.slovari.Models.Slovo;
import com.bralenex.slovari.Trees.AllDataSources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchDataSource implements SearchTableDataSource, SearchTextDataSourceEventListener {

    /**
     * The most recently started search task, quick or full-text; the next call to searchText sets
     * its isCanceled flag.
     */
    private MySearchAsyncTask myAsyncTaskForCancelling;
    private Slovar _slovar = new Slovar(); // never redefine variable, just change inside
    /**
     * Rows of the table, touched on the main thread only; searchText replaces it, the quick pass
     * replaces it again and the full-text pass appends to it.
     */
    private ArrayList<Slovo> _searchWords = new ArrayList<>();
    /**
     * True when the current text contains a letter in the range А..я, which switches both the
     * search and the opening of an entry to the back-translation lookups.
     */
    private boolean _isSearchingBackward = false;
    public WeakReference<Activity> _weakActivity;
    private WeakReference<SearchTableDataSourceTarget> _target; // prevent "cycling strong references" objects

    /**
     * Last text passed to event_textHasBeenChanged, compared in onFinish to drop results of a
     * search that the user has already typed past.
     */
    private String currentSearchText;

    @Override
    public  Context getContext(){
        // Returns null once the context has been garbage collected, and callers here dereference
        // it directly.
        return _weakContext.get();
    }

    public WeakReference<Context> _weakContext;

    public static SearchDataSource searchDataSoruce;
    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException; the search text data source must already be registered in
     * AllDataSources, because this one subscribes to it here.
     */
    public SearchDataSource(Context activity) {
        _weakContext = new WeakReference<>(activity);
        _weakActivity = new WeakReference<>((Activity) activity);
        searchDataSoruce = this;
        AllDataSources.getAllDataSources().searchDataSource = new WeakReference<>(this);
        AllDataSources.getAllDataSources().searchTextDataSource.get().addEventListener(this);
    }


    /**
     * Keeps every non-back entry, and keeps a back translation only if no entry already kept has
     * the same translationId and realTranslationIndex. For example, A (back, 5/1), B (plain, 5/1),
     * C (back, 5/1) gives A and B: A is kept into an empty list, B is plain, and C matches A.
     * Order is preserved, and any exception yields an empty list.
     */
    public ArrayList<Slovo> searchForAndDeleteDuplicates(ArrayList<Slovo> words) {
        ArrayList<Slovo> filteredWords = new ArrayList<>();
        try {
            ArrayList<Slovo> OLD_SEARCH_WORDS = new ArrayList<>(words);//create copy
            filteredWords = new ArrayList<>();
            for (Slovo slovoInfo : OLD_SEARCH_WORDS) {
                if (slovoInfo.isBackTranslation) {
                    //ищем нет ли таких же
                    boolean find_yes = false;
                    // The scan covers only entries kept so far, so the first of a group of equal
                    // back translations survives and later ones are dropped.
                    for (Slovo checkSlovoInfo : filteredWords) {
                        if (slovoInfo != checkSlovoInfo &&
                                slovoInfo.translationId == checkSlovoInfo.translationId &&
                                slovoInfo.realTranslationIndex == checkSlovoInfo.realTranslationIndex) {
                            find_yes = true;
                        }
                    }
                    if (find_yes == false) {
                        filteredWords.add(slovoInfo);
                    }
                } else {
                    filteredWords.add(slovoInfo);
                }
            }
        } catch (Throwable e) {
            Log.i("error", "searchForAndDeleteDuplicates");
            filteredWords = new ArrayList<>();
        }
        return filteredWords;
    }


    /**
     * Returns a copy of words1 without the back translations whose translationId and
     * realTranslationIndex match any entry of words2, whether or not that entry is a back
     * translation. Non-back entries of words1 are always kept. Any exception, including a null
     * words2 when words1 holds a back translation, gives an empty list.
     */
    public ArrayList<Slovo> searchForAndDeleteDuplicates(ArrayList<Slovo> words1,ArrayList<Slovo> words2) {
        ArrayList<Slovo> filteredWords = null;
        try {
            // Filtering works on a copy, so the caller's words1 list is not changed.
            filteredWords = new ArrayList<>(words1);//create copy
            //обычный фильтр
            ArrayList<Slovo> filedWordsToRemove = new ArrayList<>();
            for (Slovo slovoInfo : filteredWords) {
                if (slovoInfo.isBackTranslation) {
                    //ищем нет ли таких же
                    boolean find_yes = false;
                    for (Slovo checkSlovoInfo : words2) {
                        if (
                                slovoInfo.translationId == checkSlovoInfo.translationId &&
                                        slovoInfo.realTranslationIndex == checkSlovoInfo.realTranslationIndex) {
                            find_yes = true;
                        }
                    }
                    if (find_yes == true) {
                        filedWordsToRemove.add(slovoInfo);
                    }
                }
            }
            // Removal is done after the scan, because removing from filteredWords while iterating
            // it would throw ConcurrentModificationException; remove(Object) drops the first
            // element equal to each collected entry.
            for (Slovo remove : filedWordsToRemove) {

                filteredWords.remove(remove);
            }
        } catch (Throwable e) {
            Log.i("error", "searchForAndDeleteDuplicates 2");
            filteredWords = new ArrayList<>();
        }
        return filteredWords;
    }


    @Override
    public int getNumberOfCells() {
        // On the main thread the list is read directly at the end of the method; any other thread
        // takes the else branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new RuntimeException("Ошибка!!!! Обращаться к _searchWords только из главного потока!!!!  34534 345 3");
            }
        }
        else {
            final WeakReference<SearchDataSource> weakThis = new WeakReference<>(this);
            //for multi threading
            final CountDownLatch latch = new CountDownLatch(1);
            final int[] res = new int[1];
            // A caller off the main thread posts the size read to the main looper and blocks on
            // the latch until it runs, so the count reflects the list as the main thread sees it
            // at that moment.
            Handler handler = new Handler(_weakContext.get().getMainLooper());
            //add your task to the handler. it will be run in main thread
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new RuntimeException("Ошибка!!!! Обращаться к _searchWords только из главного потока!!!! 346 435 6345");
                    }
                    //in main thread
                    if(weakThis.get()._searchWords == null) {
                        res[0] = 0;
                    }
                    else {
                        res[0] = weakThis.get()._searchWords.size();
                    }
                    //now we finish our task
                    latch.countDown();
                }
            });
            //in other thread. wait for the latch and then retrive the results that got processed by UI thread
            try {
                latch.await();
            } catch (InterruptedException e) {
                System.out.println(e.getLocalizedMessage());
                throw new RuntimeException("Ошибка!!!! Ошибка в потоке!!!! 45645645 6");
            }
            return res[0];
        }
        // A null list counts as zero rows.
        return _searchWords == null ? 0 : _searchWords.size();
    }


    @Override
    public void implementDataSource(SearchTableDataSourceCell tableViewCell, int row) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Ошибка!!!! Обращаться к _searchWords только из главного потока!!!! 456 45 6456");
        }
        final WeakReference<SearchDataSource> weakSelf = new WeakReference<>(this);
        if(weakSelf.get()._searchWords == null) {
            return;
        }
        // Rows past the end of the list leave the cell unchanged instead of throwing.
        if(row < weakSelf.get()._searchWords.size()) {
            Slovo slovoInfo = weakSelf.get()._searchWords.get(row);
            // Back translations show their full back-translation text as the main line, other
            // entries show the word itself; both show translationShort beneath.
            String cellMainText = slovoInfo.isBackTranslation ? slovoInfo.backTranslationFull : slovoInfo.word;
            tableViewCell.setCellValues(cellMainText, slovoInfo.translationShort, slovoInfo.isBackTranslation, slovoInfo.qualityIndex);
        }
    }

    @Override
    public void setTarget(SearchTableDataSourceTarget target) {
        _target = new WeakReference<SearchTableDataSourceTarget>(target);
    }

    @Override
    public void userWantsToOpenWordAtIndex(int index) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Ошибка!!!! Обращаться к _searchWords только из главного потока!!!! 45 65 6456 4");
        }
        // Out-of-range taps are ignored, e.g. index 3 on a list of 3 returns without opening
        // anything.
        if(index < 0 || index >= _searchWords.size()) {
            return;
        }
        Slovo slovo;
        if(_isSearchingBackward == true) {
            // The lookup follows the direction of the current search, so a row found by a Cyrillic
            // query is expanded with the back-translation variant.
            slovo = _slovar.backFullSlovoWithPreview(_searchWords.get(index), _weakContext.get());
        }
        else {
            slovo = _slovar.fullSlovoWithPreview(_searchWords.get(index), _weakContext.get());
        }
        // The full entry is stored in the result data source and recorded in history before the
        // transition is requested.
        AllDataSources.getAllDataSources().resultDataSourceWeakReference.get().fullSlovo = slovo;
        AllDataSources.getAllDataSources().historyDataSourceWeakReference.get().userHasOpenedSlovo(slovo);
        TransitionDataSource.getTransitionDataSource().userWantToShowFullWord();
        return;
    }

    @Override
    public void event_textHasBeenChanged(String searchText) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Ошибка!!!! Обращаться к _searchWords только из главного потока!!!! 5 6756 75 6756");
        }
        // A null text is treated as empty and so clears the table below.
        if (searchText == null) {
            searchText = "";
        }
        // With no target set, nothing is recorded, not even currentSearchText, and no search
        // starts.
        if (_target == null) {
            return;
        }
        currentSearchText = searchText;
        // Texts of 0 or 1 characters clear the list and the direction instead of searching; "a"
        // empties the table, "ab" starts a search.
        if (searchText.length() < 2) {
            _searchWords = new ArrayList<>();
            _isSearchingBackward = false;
            _target.get().updateTable();
        }
        else {
            searchText(searchText);
        }
    }

    /**
     * Scroll and open events are only forwarded to the search text data source; this class keeps
     * no state for them.
     */
    public void event_tableViewDidScrolling() {
        AllDataSources.getAllDataSources().searchTextDataSource.get().event_tableViewDidScrolling();
    }
    public void event_fragmentIsOpening() {
        AllDataSources.getAllDataSources().searchTextDataSource.get().event_fragmentIsOpening();
    }

    public void searchText(String finalSearchText) {
        if (Looper.myLooper() != Looper.getMainLooper() ) {
            throw new RuntimeException("Ошибка!!!! Обращаться к _searchWords только из главного потока!!!! 45 645 645 645 ");
        }
        // The list is cleared at once, so the table may show old rows until the caller updates it
        // or the quick pass finishes.
        _searchWords = new ArrayList<>();
        _isSearchingBackward = false;
        //русские буквы означают обратный поиск
        Pattern russianPattern = Pattern.compile("[А-я]");
        Matcher russianMatcher = russianPattern.matcher(finalSearchText);
        boolean containsRussian = russianMatcher.find();
        if (containsRussian == true) {
            _isSearchingBackward = true;
        }
        else {
            _isSearchingBackward = false;
        }
        // Only the last started task is flagged; its onFinish then returns early, and any pending
        // result post checks currentSearchText.
        if(myAsyncTaskForCancelling != null) {
            myAsyncTaskForCancelling.isCanceled.set(true);
        }

        // Weak references let the posted runnables reach this object and the context without
        // keeping them alive.
        final WeakReference<SearchDataSource> searchDataSource = new WeakReference<>(SearchDataSource.this);
        final WeakReference<Context> weakContext = _weakContext;
        // Second-phase block: a full-text search started by the quick pass after it finishes; its
        // results are appended to the quick ones.
        class AdvancedSearchingBlock implements MySearchBlock{
            @Override
            public ArrayList<Slovo> doing(MySearchAsyncTask task) {
                final WeakReference<SearchDataSource> weakThis = new WeakReference<>(SearchDataSource.this);
                //for multi threading
                final CountDownLatch latch = new CountDownLatch(1);
                final boolean[] value = new boolean[1];
                // doing posts to the main looper and waits for the post, so it must run off the
                // main thread, or the latch would never be released.
                Handler handler = new Handler(_weakContext.get().getMainLooper());
                //add your task to the handler. it will be run in main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            throw new RuntimeException("Ошибка!!!! Обращаться к _searchWords только из главного потока!!!! 367456 46 456345");
                        }
                        //in main thread
                        value[0] = weakThis.get()._isSearchingBackward;
                        //now we finish our task
                        latch.countDown();
                    }
                });
                //in other thread. wait for the latch and then retrive the results that got processed by UI thread
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    System.out.println(e.getLocalizedMessage());
                    throw new RuntimeException("Ошибка!!!! Ошибка в потоке!!!!  356 34 564 56 ");
                }
                if (value[0] == true) {
                    return _slovar.backFullTextSearchStartsWith(finalSearchText, task, weakContext.get());
                }
                else {
                    return _slovar.fullTextSearchStartsWith(finalSearchText, task, weakContext.get());
                }
            }
            @Override
            public void onFinish(ArrayList<Slovo> oldResultSearch, boolean isCanceled, String taskSearchText){
                if(isCanceled == true) {
                    return;
                }
                final ArrayList<Slovo> oldResult = new ArrayList<>();
                for(Slovo slovo : oldResultSearch) {
                    oldResult.add(slovo);
                }
                new Handler(weakContext.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SearchDataSource searchDataS = searchDataSource.get();
                        // Duplicates are removed within the new results first, then back
                        // translations already present in the shown list are filtered out, so the
                        // same translation is not listed twice.
                        ArrayList<Slovo> uniqueWords = searchDataS.searchForAndDeleteDuplicates(oldResult);
                        // cross-filtering against the words already shown
                        ArrayList<Slovo> wordsToAdd = searchDataS.searchForAndDeleteDuplicates(uniqueWords == null ? oldResult : uniqueWords,
                                searchDataS._searchWords);
                        if(wordsToAdd == null ) {
                            wordsToAdd = oldResult;
                        }
                        if(wordsToAdd == null) {
                            wordsToAdd = new ArrayList<>();
                        }
                        // Results are appended only if the text has not changed since this search
                        // began; otherwise the post does nothing.
                        if(searchDataS.currentSearchText.equals(taskSearchText)) {
                            //Добавляем
                            if(searchDataS._searchWords == null) {
                                searchDataS._searchWords = wordsToAdd;
                            }
                            else {
                                searchDataS._searchWords.addAll(wordsToAdd);
                            }
                            if(searchDataS._target != null && searchDataS._target.get() != null) {
                                searchDataS._target.get().updateTable();
                            }
                        }
                    }
                });
            }


        }
        // One full-text block is created per search text and reused by the task that the quick
        // pass starts.
        AdvancedSearchingBlock advancedSearchingBlock = new AdvancedSearchingBlock();
        MySearchAsyncTask myAsyncTask = new MySearchAsyncTask();
        myAsyncTask.weakContext =  new WeakReference<>(weakContext.get());
        // The quick task is registered before it starts, so a search issued while it runs can flag
        // it.
        myAsyncTaskForCancelling = myAsyncTask;
        // First-phase block: a starts-with search on headwords or back translations, whose results
        // replace the list and then trigger the full-text phase.
        class SearchingBlock implements MySearchBlock {

            @Override
            public ArrayList<Slovo> doing(MySearchAsyncTask task) {
                final WeakReference<SearchDataSource> weakThis = new WeakReference<>(SearchDataSource.this);
                //for multi threading
                final CountDownLatch latch = new CountDownLatch(1);
                final boolean[] value = new boolean[1];
                Handler handler = new Handler(_weakContext.get().getMainLooper());
                //add your task to the handler. it will be run in main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            throw new RuntimeException("Ошибка!!!! Обращаться к _searchWords только из главного потока!!!! 367456 46 456345");
                        }
                        //in main thread
                        value[0] = weakThis.get()._isSearchingBackward;
                        //now we finish our task
                        latch.countDown();
                    }
                });
                //in other thread. wait for the latch and then retrive the results that got processed by UI thread
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    System.out.println(e.getLocalizedMessage());
                    throw new RuntimeException("Ошибка!!!! Ошибка в потоке!!!!  356 34 564 56 ");
                }
                if (value[0] == true) {
                    return _slovar.backSlovaStartsWith(finalSearchText, task, weakContext.get());
                }
                else {
                    return _slovar.slovaStartsWith(finalSearchText, task, weakContext.get());
                }
            }

            @Override
            public void onFinish(ArrayList<Slovo> oldResultSearch, boolean isCanceled, String taskSearchText){
                if(isCanceled == true) {
                    return;
                }
                final ArrayList<Slovo> oldResult = new ArrayList<>();
                for(Slovo slovo : oldResultSearch) {
                    oldResult.add(slovo);
                }
                new Handler(weakContext.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        SearchDataSource searchDataS = searchDataSource.get();
                        // Only within-result duplicates are removed here, because this pass
                        // replaces the list instead of adding to it.
                        ArrayList<Slovo> uniqueWords = searchDataS.searchForAndDeleteDuplicates(oldResult);
                        // A search started after this task finished (the same text typed again) has
                        // cancelled it: its own results follow, and these would be listed twice.
                        if(searchDataS.currentSearchText.equals(taskSearchText) && !myAsyncTask.isCanceled.get()) {
                            searchDataS._searchWords = uniqueWords;
                            if(searchDataS._target.get() != null) {
                                searchDataS._target.get().updateTable();
                            }
                            if(isCanceled == false) {
                                // start the full-text search after the quick one
                                final MySearchAsyncTask myAsyncTask = new MySearchAsyncTask();
                                myAsyncTask.weakContext =  new WeakReference<>(weakContext.get());
                                searchDataS.myAsyncTaskForCancelling = myAsyncTask;
                                myAsyncTask.block = advancedSearchingBlock;
                                // The full-text task carries the same search text, so its onFinish
                                // applies the same check against currentSearchText.
                                myAsyncTask.taskSearchText = taskSearchText;
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        myAsyncTask.execute();
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
        // The block and text are set before the task is started on AsyncTask's executor.
        myAsyncTask.block = new SearchingBlock();
        myAsyncTask.taskSearchText = finalSearchText;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                myAsyncTask.execute();
            }
        });

    }
    @Override
    public void event_clipboardHasBeenFilled() {
        return;
    }
}
