-- flashcards.sqlite3: the user's favourites (Models/Favorites) and history (HistoryDataSource).
-- Dates are SQLite datetime() text, UTC.
PRAGMA page_size = 4096;
PRAGMA user_version = 3;
CREATE TABLE Favorites (
    id INTEGER PRIMARY KEY,
    word TEXT,
    word_id INTEGER,
    translation_id INTEGER,
    translation_short TEXT,
    date TEXT
);
CREATE TABLE History (
    id INTEGER PRIMARY KEY,
    word TEXT,
    word_id INTEGER,
    translation_id INTEGER UNIQUE,
    translation_short TEXT,
    views INTEGER NOT NULL DEFAULT 1,
    date TEXT
);
