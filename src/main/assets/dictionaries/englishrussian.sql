-- The English-Russian dictionary: englishrussian.sqlite3 is built from this file (see README).
-- Translations: one English entry (word or phrase) with its article.
--   translation: the article as HTML for the results page: <translation> elements (a checkbox,
--     <trword>, optional <example>s), <usingdescr> part-of-speech labels, and idioms as <trid>.
--   irr_verbs: irregular verb forms, fields split by '|': tip|2nd form|3rd form|top header|footer.
--   quality_index: row weight in the search list (1000+ bold, 100..999 medium).
-- BackTranslations: a Russian word (lower case) leading to meaning translation_index (1-based,
--   counted over the <translation> elements) of entry translation_id; translation_full is the
--   meaning shown in the list.
PRAGMA page_size = 1024;
PRAGMA user_version = 3;

CREATE TABLE Translations (
    id INTEGER PRIMARY KEY,
    word TEXT NOT NULL,
    transcription TEXT NOT NULL DEFAULT '',
    translation_short TEXT NOT NULL,
    translation TEXT NOT NULL,
    irr_verbs TEXT NOT NULL DEFAULT '',
    quality_index INTEGER NOT NULL DEFAULT 0
);
CREATE INDEX TranslationsWord ON Translations (word);

CREATE TABLE BackTranslations (
    id INTEGER PRIMARY KEY,
    word TEXT NOT NULL,
    translation_id INTEGER NOT NULL REFERENCES Translations (id),
    translation_index INTEGER NOT NULL,
    translation_full TEXT NOT NULL,
    quality_index INTEGER NOT NULL DEFAULT 0
);
CREATE INDEX BackTranslationsWord ON BackTranslations (word);

INSERT INTO Translations (id, word, transcription, translation_short, translation, irr_verbs, quality_index) VALUES
(1, 'apple', '[ˈæp(ə)l]', 'яблоко',
 '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>яблоко</trword><example><exwords>a green apple</exwords><exdel> — </exdel><extranslation>зелёное яблоко</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword>яблоня</trword></translation>'
 || '<div class="tridstars">* * *</div>'
 || '<trid><input type="checkbox" /><tridwords>the apple of one''s eye</tridwords><triddel> — </triddel><tridtranslation>зеница ока</tridtranslation></trid>',
 '', 300),
(2, 'book', '[bʊk]', 'книга',
 '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>книга</trword><example><exwords>to read a book</exwords><exdel> — </exdel><extranslation>читать книгу</extranslation></example></translation>'
 || '<usingdescr>гл.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>бронировать, заказывать</trword><example><exwords>to book a table</exwords><exdel> — </exdel><extranslation>заказать столик</extranslation></example></translation>',
 '', 700),
(3, 'cat', '[kæt]', 'кошка, кот',
 '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>кошка, кот</trword></translation>'
 || '<div class="tridstars">* * *</div>'
 || '<trid><input type="checkbox" /><tridwords>let the cat out of the bag</tridwords><triddel> — </triddel><tridtranslation>проболтаться, выдать секрет</tridtranslation></trid>',
 '', 500),
(4, 'dog', '[dɒɡ]', 'собака',
 '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>собака, пёс</trword><example><exwords>to walk the dog</exwords><exdel> — </exdel><extranslation>гулять с собакой</extranslation></example></translation>'
 || '<div class="tridstars">* * *</div>'
 || '<trid><input type="checkbox" /><tridwords>it''s raining cats and dogs</tridwords><triddel> — </triddel><tridtranslation>льёт как из ведра</tridtranslation></trid>',
 '', 500),
(5, 'get', '[ɡet]', 'получать',
 '<usingdescr>гл.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>получать</trword><example><exwords>to get a letter</exwords><exdel> — </exdel><extranslation>получить письмо</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword>становиться</trword><example><exwords>It is getting dark.</exwords><exdel> — </exdel><extranslation>Темнеет.</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword><brackets>(куда-либо)</brackets> добираться</trword></translation>',
 '[ɡet]|got [ɡɒt]|got [ɡɒt]/gotten [ˈɡɒtn] (амер.)|<div class="header">1-я форма глагола<br />(инфинитив):</div>', 1000),
(6, 'give up', '[ˌɡɪv ˈʌp]', 'бросать, сдаваться',
 '<usingdescr>фраз. гл.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>бросать <brackets>(привычку)</brackets></trword><example><exwords>to give up smoking</exwords><exdel> — </exdel><extranslation>бросить курить</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword>сдаваться</trword><example><exwords>Don''t give up!</exwords><exdel> — </exdel><extranslation>Не сдавайся!</extranslation></example></translation>',
 '', 150),
(7, 'go', '[ɡəʊ]', 'идти',
 '<usingdescr>гл.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>идти, ходить</trword><example><exwords>to go home</exwords><exdel> — </exdel><extranslation>идти домой</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword>ехать</trword><example><exwords>to go by bus</exwords><exdel> — </exdel><extranslation>ехать на автобусе</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword>уходить, уезжать</trword></translation>'
 || '<div class="tridstars">* * *</div>'
 || '<trid><input type="checkbox" /><tridwords>go ahead</tridwords><triddel> — </triddel><tridtranslation>давай, продолжай</tridtranslation></trid>',
 '[ɡəʊ]|went [went]|gone [ɡɒn]|<div class="header">1-я форма глагола<br />(инфинитив):</div>|has been — побывал и вернулся; has gone — ушёл, уехал', 1000),
(8, 'good morning', '[ɡʊd ˈmɔːnɪŋ]', 'доброе утро',
 '<usingdescr>фраза</usingdescr>'
 || '<translation><input type="checkbox" /><trword>доброе утро</trword></translation>',
 '', 80),
(9, 'hot dog', '[ˌhɒt ˈdɒɡ]', 'хот-дог',
 '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>хот-дог <descr>булочка с сосиской</descr></trword></translation>',
 '', 20),
(10, 'house', '[haʊs]', 'дом',
 '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>дом</trword><example><exwords>a big house</exwords><exdel> — </exdel><extranslation>большой дом</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword><descr>полит.</descr> палата</trword><example><exwords>the House of Commons</exwords><exdel> — </exdel><extranslation>палата общин</extranslation></example></translation>',
 '', 800),
(11, 'look after', '[ˌlʊk ˈɑːftə]', 'заботиться, присматривать',
 '<usingdescr>фраз. гл.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>заботиться, присматривать</trword><example><exwords>to look after the children</exwords><exdel> — </exdel><extranslation>присматривать за детьми</extranslation></example></translation>',
 '', 120),
(12, 'run', '[rʌn]', 'бежать',
 '<usingdescr>гл.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>бежать, бегать</trword><example><exwords>He runs every morning.</exwords><exdel> — </exdel><extranslation>Он бегает каждое утро.</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword>управлять, руководить</trword><example><exwords>to run a company</exwords><exdel> — </exdel><extranslation>руководить компанией</extranslation></example></translation>'
 || '<translation><input type="checkbox" /><trword>работать <brackets>(о машине)</brackets></trword></translation>'
 || '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>бег, пробежка</trword></translation>'
 || '<div class="tridstars">* * *</div>'
 || '<trid><input type="checkbox" /><tridwords>in the long run</tridwords><triddel> — </triddel><tridtranslation>в конечном счёте</tridtranslation></trid>'
 || '<trid><input type="checkbox" /><tridwords>run out of</tridwords><triddel> — </triddel><tridtranslation>исчерпать запас</tridtranslation></trid>',
 '[rʌn]|ran [ræn]|run [rʌn]|<div class="header">1-я форма глагола<br />(инфинитив):</div>', 1000),
(13, 'runner', '[ˈrʌnə]', 'бегун',
 '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>бегун</trword></translation>',
 '', 50),
(14, 'water', '[ˈwɔːtə]', 'вода',
 '<usingdescr>сущ.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>вода</trword><example><exwords>a glass of water</exwords><exdel> — </exdel><extranslation>стакан воды</extranslation></example></translation>'
 || '<usingdescr>гл.</usingdescr>'
 || '<translation><input type="checkbox" /><trword>поливать</trword></translation>',
 '', 900);

INSERT INTO BackTranslations (word, translation_id, translation_index, translation_full, quality_index) VALUES
('яблоко', 1, 1, 'яблоко', 300),
('яблоня', 1, 2, 'яблоня', 50),
('книга', 2, 1, 'книга', 700),
('бронировать', 2, 2, 'бронировать, заказывать', 100),
('заказывать', 2, 2, 'бронировать, заказывать', 100),
('кошка', 3, 1, 'кошка, кот', 500),
('кот', 3, 1, 'кошка, кот', 500),
('собака', 4, 1, 'собака, пёс', 500),
('пёс', 4, 1, 'собака, пёс', 100),
('получать', 5, 1, 'получать', 1000),
('становиться', 5, 2, 'становиться', 500),
('добираться', 5, 3, 'добираться', 100),
('бросать', 6, 1, 'бросать (привычку)', 150),
('сдаваться', 6, 2, 'сдаваться', 150),
('идти', 7, 1, 'идти, ходить', 1000),
('ходить', 7, 1, 'идти, ходить', 1000),
('ехать', 7, 2, 'ехать', 500),
('уходить', 7, 3, 'уходить, уезжать', 300),
('уезжать', 7, 3, 'уходить, уезжать', 300),
('доброе утро', 8, 1, 'доброе утро', 80),
('хот-дог', 9, 1, 'хот-дог', 20),
('дом', 10, 1, 'дом', 800),
('палата', 10, 2, 'палата', 100),
('заботиться', 11, 1, 'заботиться, присматривать', 120),
('присматривать', 11, 1, 'заботиться, присматривать', 120),
('бежать', 12, 1, 'бежать, бегать', 1000),
('бегать', 12, 1, 'бежать, бегать', 1000),
('управлять', 12, 2, 'управлять, руководить', 500),
('руководить', 12, 2, 'управлять, руководить', 500),
('работать', 12, 3, 'работать (о машине)', 300),
('бег', 12, 4, 'бег, пробежка', 300),
('пробежка', 12, 4, 'бег, пробежка', 100),
('бегун', 13, 1, 'бегун', 50),
('вода', 14, 1, 'вода', 900),
('поливать', 14, 2, 'поливать', 100);
