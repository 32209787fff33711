-- Sample learning dictionary: supergroups, groups and words with progress.
-- Build: sqlite3 learning.sqlite3 < learning.sql
-- Word status: 0 unknown, 1 backward unknown, 2 repeating, 3 learned.
PRAGMA user_version = 3;

CREATE TABLE SuperGroups (
    id INTEGER PRIMARY KEY,
    title TEXT NOT NULL DEFAULT '',
    itemOrder INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE Groups (
    id INTEGER PRIMARY KEY,
    title TEXT NOT NULL DEFAULT '',
    itemOrder INTEGER NOT NULL DEFAULT 0,
    supergroupId INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE Words (
    id INTEGER PRIMARY KEY,
    word TEXT NOT NULL DEFAULT '',
    translation TEXT NOT NULL DEFAULT '',
    examples TEXT NOT NULL DEFAULT '',
    transcription TEXT NOT NULL DEFAULT '',
    showCount INTEGER NOT NULL DEFAULT 0,
    backwardCount INTEGER NOT NULL DEFAULT 0,
    repeatCount INTEGER NOT NULL DEFAULT 0,
    status INTEGER NOT NULL DEFAULT 0,
    demonstrated INTEGER NOT NULL DEFAULT 0,
    groupId INTEGER NOT NULL DEFAULT 0,
    audio TEXT NOT NULL DEFAULT '',
    isBold INTEGER NOT NULL DEFAULT 0,
    showErrors INTEGER NOT NULL DEFAULT 0,
    backErrors INTEGER NOT NULL DEFAULT 0,
    repeatErrors INTEGER NOT NULL DEFAULT 0,
    itemOrder INTEGER NOT NULL DEFAULT 0
);

INSERT INTO SuperGroups (id, title, itemOrder) VALUES
    (1, 'Английский для начинающих', 1),
    (2, 'Мои карточки', 2);

INSERT INTO Groups (id, title, itemOrder, supergroupId) VALUES
    (1, 'Животные', 1, 1),
    (2, 'Дом', 2, 1),
    (3, 'Новые слова', 1, 2);

-- Животные: two unknown words, so the list shows "Выучено слов: 2 из 4".
-- Дом: no unknown words, so it shows "Повторено слов: 2 из 4". Новые слова stays empty.
INSERT INTO Words (id, word, translation, examples, transcription, showCount, backwardCount, repeatCount, status, demonstrated, groupId, isBold, itemOrder) VALUES
    (1, 'cat', 'кошка', 'The cat is asleep.', 'kæt', 10, 10, 30, 3, 1, 1, 0, 1),
    (2, 'dog', 'собака', 'My dog likes to run.', 'dɒɡ', 10, 10, 12, 2, 1, 1, 0, 2),
    (3, 'bird', 'птица', '', 'bɜːd', 4, 2, 0, 0, 1, 1, 0, 3),
    (4, 'horse', 'лошадь', '', 'hɔːs', 0, 0, 0, 0, 0, 1, 0, 4),
    (5, 'house', 'дом', 'They live in a big house.', 'haʊs', 10, 10, 30, 3, 1, 2, 0, 1),
    (6, 'window', 'окно', 'Open the window, please.', 'ˈwɪndəʊ', 10, 10, 20, 2, 1, 2, 0, 2),
    (7, 'door', 'дверь', '', 'dɔː', 10, 6, 0, 1, 1, 2, 0, 3),
    (8, 'make yourself at home', 'будьте как дома', '', '', 10, 10, 30, 3, 1, 2, 1, 4);
